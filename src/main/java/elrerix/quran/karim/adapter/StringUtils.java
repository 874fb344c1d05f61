/*
 * Provides text matching that ignores diacritics and folds some characters into others.
 * normalizeChar maps each character found in variantChars to the one at the same index in
 * normalizedChars and turns the characters in ignoredChars into a plain space. findMatch compares
 * text and pattern through normalizeChar while skipping nonspacing marks in the text, after
 * stripDiacritics has removed them from the pattern.
 */
package elrerix.quran.karim.adapter;

import android.text.style.BackgroundColorSpan;
import android.util.Pair;

import java.text.Normalizer;

public class StringUtils {
    private static Character blankChar = ' ';
    private static String ignoredChars = " \u200C\u200E\u200F";
    /**
     * variantChars and normalizedChars must stay the same length, because an index found in one is
     * read from the other.
     */
    private static String variantChars = "\u0622\u0623\u0625\u0626\u0649\u06CC\u0629\u0624\u06A9";
    private static String normalizedChars = "\u0627\u0627\u0627\u064A\u064A\u064A\u0647\u0648\u0643";
    private static int minPrefixLength = 6;
    private static int maxPrefixLength = 8;
    private static int maxTextLength = 200;
    
    public static char normalizeChar(char c) {
        // The character is lowercased before lookup; characters without case are unchanged.
        int in = variantChars.indexOf(Character.toLowerCase(c));
        
        if (in >= 0) {
            c = normalizedChars.charAt(in);
        } else if (ignoredChars.indexOf(c) >= 0) {
            c = blankChar;
        }
        
        return c;
    }
    
    /**
     * Returns the match start and exclusive end, or (-1, -1) when no match exists at or after
     * startIndex.
     */
    public static Pair<Integer, Integer> findMatch(CharSequence text, String pattern,
            int startIndex) {
        int i, j;
        int textLength = text.length();
        pattern = stripDiacritics(pattern);
        int patternLength = pattern.length();
        
        // A pattern that is empty after stripping, or longer than the text, never matches.
        if ((textLength < patternLength) || (patternLength <= 0)) {
            return new Pair<Integer, Integer>(-1, -1);
        }
        
        // The loop runs to textLength inclusive so a match ending on the last character is
        // reported on the extra pass.
        for (i = startIndex, j = 0; i <= textLength; i++) {
            if (j >= patternLength) {
                // extend the match over trailing nonspacing marks
                for (; i < textLength; i++) {
                    if (Character
                            .getDirectionality(text.charAt(i)) != Character.DIRECTIONALITY_NONSPACING_MARK) {
                        break;
                    }
                }

                return new Pair<Integer, Integer>(startIndex, i);
            }
            if (i >= textLength) {
                break;
            }

            char c = text.charAt(i);

            // Marks in the text are skipped without advancing j, so diacritics between letters do
            // not break a match.
            if (Character.getDirectionality(c) == Character.DIRECTIONALITY_NONSPACING_MARK)
            {
                continue;
            }

            if (normalizeChar(c) == normalizeChar(pattern.charAt(j))) {
                if (j == 0) {
                    startIndex = i;
                }
                j++;
            } else {
                // a partial match resumes one character after its start
                if (j > 0) {
                    // Setting i to startIndex and letting the loop's i++ run resumes one past it:
                    // for "aab" and "ab", the try at 0 fails at 1, restarts at 1 and returns (1,
                    // 3).
                    i = startIndex;
                }
                j = 0;
            }
        }

        return new Pair<Integer, Integer>(-1, -1);
    }

    public static String stripDiacritics(String str) {
        str = Normalizer.normalize(str, Normalizer.Form.NFD);
        // After NFD decomposition, removing Mn characters leaves base letters, e.g. é becomes e.
        str = str.replaceAll("\\p{Mn}", "");
        return str;
    }

    static class HighlightSpan extends BackgroundColorSpan {

      public HighlightSpan(int color) {
        super(color);
      }
    }
}
