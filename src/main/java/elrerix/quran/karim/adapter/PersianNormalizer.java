/*
 * Turns Arabic kaf and yeh into their Persian forms and madda alef into plain alef, so either
 * spelling matches.
 */
package elrerix.quran.karim.adapter;

public class PersianNormalizer {
    public static String normalize(String str) {
        return str.replaceAll("\u0643", "\u06a9").replaceAll("\u064a", "\u06cc").replaceAll("\u0622", "\u0627");
    }
}
