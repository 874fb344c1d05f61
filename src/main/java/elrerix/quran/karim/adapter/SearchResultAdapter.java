/*
 * Shows search hits, each as a window of words around a highlighted match, read back from the
 * database by id. setSearchResults supplies parallel lists: for row n, ids gives the item,
 * pageIndexes which %-separated page of its text, and startOffsets and endOffsets the match within
 * that page. fullPageMode picks the text column and adds a footer. Without ids, rows fall back to
 * the plain texts list given to setItems. Both setters call notifyDataSetChanged so the list
 * redraws.
 */
package elrerix.quran.karim.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import elrerix.quran.karim.R;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Locale;

public class SearchResultAdapter extends BaseAdapter {
  Context context;
  SearchResultHolder holder;
  ArrayList<Integer> ids, pageIndexes, startOffsets, endOffsets;
  boolean fullPageMode;
  Typeface typeface;
  SharedPreferences preferences;
  ArrayList<CharSequence> texts;
  QuranDatabase database;
  /**
   * Number of word-break steps taken on each side of the match; BreakIterator also stops at the
   * gaps between words, so a step is not always a whole word.
   */
  private static int contextWordLimit = 32;
  
  public SearchResultAdapter(Context context) {
    this.context=context;
    texts = null;
    typeface = Typeface.createFromAsset(this.context.getAssets(), "font/BNazanin.ttf");
    database = new QuranDatabase(this.context, "");
  }
  
  /**
   * Clearing both ids and texts makes getCount return 0.
   */
  public void resetItems() {
      this.ids = null;
      this.setItems(null);
  }
  
  public void setItems(final ArrayList<CharSequence> texts) {
      this.texts = texts;
      this.notifyDataSetChanged();
  }
  
  public void setSearchResults(final ArrayList<Integer> ids, final ArrayList<Integer> pageIndexes, final ArrayList<Integer> startOffsets, final ArrayList<Integer> endOffsets, final boolean fullPageMode)
  {
      this.ids = ids;
      this.pageIndexes = pageIndexes;
      this.startOffsets = startOffsets;
      this.endOffsets = endOffsets;
      this.fullPageMode = fullPageMode;
      this.notifyDataSetChanged();
  }
  
  
  @Override
  public int getCount() {
    // Without search results the rows are texts, as in getView.
    if (this.ids == null || this.ids.size() == 0)
    {
        return this.texts == null ? 0 : this.texts.size();
    }

    // Rows are counted by startOffsets, so ids, pageIndexes and endOffsets need at least as many
    // entries.
    return this.startOffsets.size();
  }
  @Override
  public Object getItem(int position) {
    return 0;
  }
  @Override
  public long getItemId(int position) {
    return 0;
  }
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    if(convertView == null)
    {
      LayoutInflater inflater = 
        (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      convertView = inflater.inflate(R.layout.item_show_search,null);
    }
    holder = new SearchResultHolder(this, convertView);
    holder.textView.setVisibility(View.VISIBLE);
    preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
    holder.textView.setTypeface(typeface);
    float minsize = context.getResources().getDimension(R.dimen.font_size_min);
    float maxsize = context.getResources().getDimension(R.dimen.font_size_max);
    float defaultsize = minsize + (maxsize - minsize) / 3;
    holder.textView.setTextSize(Float.parseFloat(preferences.getString("font_size",String.valueOf(defaultsize))));
    
    if (this.ids != null && this.ids.size() > 0)
    {
        // Each row runs its own query, and the cursor is closed once the row is built.
        Cursor cursor = database.getItem(this.ids.get(position));
        cursor.moveToFirst();
        String itemContent = null;

        if (this.fullPageMode)
        {
            // Full-page mode reads column 3, otherwise column 1.
            itemContent = cursor.getString(3);
        }
        else
        {
            itemContent = cursor.getString(1);
        }

        // The text is split on % and the hit's page picked, then & is removed, so the offsets must
        // refer to the page with & already gone; e.g. "ab%c&d" with page 1 gives "cd".
        itemContent = itemContent.split("%")[this.pageIndexes.get(position)].replace("&", "");
        int startOffset = this.startOffsets.get(position);
        int endOffset = this.endOffsets.get(position);

        Spannable spannableString = SpannableStringBuilder.valueOf(itemContent);
        spannableString.setSpan(new BackgroundColorSpan(Color.YELLOW), 
                startOffset, endOffset, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        BreakIterator wordIterator = BreakIterator.getWordInstance(new Locale("ar-AE"));
        wordIterator.setText(spannableString.toString());

        // step back up to contextWordLimit words before the match
        int contextStart = startOffset;

        for (int i = 0; i < contextWordLimit; i++)
        {
            // preceding returns the boundary before contextStart and DONE once the start of the
            // text is passed, which ends the walk early.
            int tempOffset = wordIterator.preceding(contextStart);
            
            if (tempOffset == BreakIterator.DONE)
            {
                break;
            }
            contextStart = tempOffset;
        }

        // step forward up to contextWordLimit words after the match
        int contextEnd = endOffset;

        for (int j = 0; j < contextWordLimit; j++)
        {
            // following returns the boundary after contextEnd and DONE past the end of the text.
            int tempOffset = wordIterator.following(contextEnd);
            
            if (tempOffset == BreakIterator.DONE)
            {
                break;
            }
            contextEnd = tempOffset;
        }

        SpannableStringBuilder stringBuffer = new SpannableStringBuilder();
    
        // If the window is empty nothing of the content is shown; in full-page mode only the
        // footer remains.
        if (contextEnd > contextStart)
        {
            if (contextStart > 0)
            {
                // The leading ellipsis marks text cut before the window.
                stringBuffer.append("... ");
            }

            if (!this.fullPageMode)
            {
                // Column 8 is split on "/" and its first two parts are shown as a path, so it
                // needs at least one slash or indexing throws.
                String[] pathParts = cursor.getString(8).split("/");
                stringBuffer.append(pathParts[0] + " / " + pathParts[1] + " / ");
            }

            // prefixLength records where the content starts in the builder so the highlight can be
            // shifted into place.
            int prefixLength = stringBuffer.length();
            stringBuffer.append(itemContent.substring(contextStart, contextEnd));
            
            // The highlight moves from page offsets to builder offsets: with prefix 10, window
            // starting at 40 and match at 50, it lands at 10 + 50 − 40 = 20.
            TextUtils.copySpansFrom(spannableString, startOffset, endOffset, 
                    BackgroundColorSpan.class, stringBuffer, prefixLength + startOffset - contextStart);
            
            // The trailing ellipsis appears only when the window stops before the end of the page.
            if (contextEnd < spannableString.length())
            {
                stringBuffer.append(" ...");
            }
        }

        if (this.fullPageMode)
        {
            // The footer shows column 8 and the 1-based page number, e.g. page index 0 shows 1; it
            // is shrunk to 0.65, coloured and centred.
            Spannable spanFoot = new SpannableString("\n\n" + cursor.getString(8) + " / " + (context.getString(R.string.page_number)) + " " + (this.pageIndexes.get(position) + 1));
            spanFoot.setSpan(new RelativeSizeSpan(0.65F), 0, spanFoot.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanFoot.setSpan(new ForegroundColorSpan(0xFF114FA3), 0, spanFoot.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanFoot.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, spanFoot.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuffer.append(spanFoot);
        }
        cursor.close();

        holder.textView.setText(stringBuffer);
    }
    else
    {
        // Fallback used when ids is null or empty.
        holder.textView.setText(this.texts.get(position));
    }
    return convertView;
  }

}
