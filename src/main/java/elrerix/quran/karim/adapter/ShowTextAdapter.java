/*
 * Fills an AdapterView with one TextView row per string and styles each row by markers inside the
 * string. getView inflates or reuses a row, loads the shared preferences and calls bindItem.
 * bindItem adds yellow spans for the current search term and turns bracketed numbers into
 * ActionLinkSpan links; in question mode it links the first Arabic question mark instead. It then
 * picks gravity, size, colour and the visible slice from markers such as '&', 'bc' or 'em'. Links
 * report back through the listener given to setListener, and setHighlight, setItems and refresh
 * redraw the rows.
 */
package elrerix.quran.karim.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import elrerix.quran.karim.R;

import java.util.ArrayList;
import java.util.List;

public class ShowTextAdapter extends BaseAdapter {
    Context context;
    String[] items;
    /**
     * When true, bracket links are skipped and the row's first Arabic question mark becomes a link
     * that carries the whole row text.
     */
    boolean questionMode;
    Typeface titleFont;
    Typeface bodyFont;
    /**
     * getView sets this before every bindItem call, and bindItem reads the font_size preference
     * from it, so it must be set before bindItem runs.
     */
    SharedPreferences preferences;
    LinkCallback listener;
    /**
     * Rebuilt by each bindItem call, so it holds only the row bound most recently.
     */
    SpannableStringBuilder text;
    /**
     * The search term to mark in yellow; an empty string turns highlighting off.
     */
    String highlight = "";
    int highlightIndex = 0;

    ViewHolder holder;

    public ShowTextAdapter(Context context, String[] bodies,boolean question) {
        this.context = context;
        this.items = bodies;
        this.questionMode=question;
        this.bodyFont = Typeface.createFromAsset(this.context.getAssets(), "font/BNazanin.ttf");
        this.titleFont = Typeface.createFromAsset(this.context.getAssets(), "font/BZarBd.ttf");
    }

    /**
     * Only whole strings that Integer.parseInt accepts count: "12" and "-3" pass, while "", "1a"
     * and values beyond the int range fail.
     */
    public static boolean isNumeric(String str) {
        try {
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void setListener(LinkCallback listener) {
        this.listener = listener;
    }

    public void setHighlight(String highlight, int index) {
        this.highlightIndex = index;
        this.highlight = highlight;
        notifyDataSetChanged();
    }

    public void bindItem(String txt, ViewHolder viewHolder, int position, View convertView) {
        // These dimensions come back in pixels. The default below is used only when no font_size
        // preference is stored; for example, min 12 and max 30 give (30-12)/3+12 = 18.
        float min = context.getResources().getDimension(R.dimen.font_size_min);
        float max = context.getResources().getDimension(R.dimen.font_size_max);
        // default text size: a third of the way from the minimum to the maximum size
        float defaultFontSize = ((max - min) / 3) + min;

        text = new SpannableStringBuilder(txt);
        if (highlight.length() > 0) {
            int startSearch = 0;
            Pair<Integer, Integer> p;
            // Both strings go through PersianNormalizer, which swaps single characters one for
            // one, so match offsets in the normalized text also fit the original. Each round
            // resumes at the end of the previous match, and the loop stops once findMatch returns
            // a pair whose second value is not greater than its first.
            while ((p = StringUtils.findMatch(PersianNormalizer.normalize(txt), PersianNormalizer.normalize(highlight), startSearch)).second > p.first) {
                text.setSpan(new BackgroundColorSpan(Color.YELLOW), p.first, p.second, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                startSearch = p.second;
            }
        }
        MovementMethod m = viewHolder.textView.getMovementMethod();
        // Taps on ClickableSpans reach them only under LinkMovementMethod; the check avoids
        // setting it again on reused rows.
        if ((m == null) || !(m instanceof LinkMovementMethod)) {
            viewHolder.textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // numeric references in square brackets, e.g. [12], become clickable links
        List<Integer> starts = new ArrayList<Integer>();
        List<Integer> ends = new ArrayList<Integer>();
        int index = -1;
        // Trace for "ab [12] c": "[" is at 3 and "]" at 6, and "12" is numeric, so 3 and 7 are
        // stored. The next search starts at 7, finds no "[", and stops. A non-numeric "[x]" is
        // skipped, but the search still moves past it.
        while (index < txt.length()&&!questionMode) {
            index = index + 1;
            int startIndex = txt.indexOf("[", index);
            if (startIndex == -1) {
                break;
            }
            index = txt.indexOf("]", startIndex);
            if (index == -1) {
                break;
            }
            if (ShowTextAdapter.isNumeric(txt.substring(startIndex + 1, index))) {
                starts.add(startIndex);
                ends.add(index + 1);
            }
        }
        if(!questionMode) {
            // Each link gets three spans over the same range, brackets included: 1.5x size, blue
            // colour and the ActionLinkSpan.
            for (int i = 0; i < starts.size(); i++) {
                if (starts.get(i) >= 0) {
                    ActionLinkSpan actionLinkSpan = new ActionLinkSpan(this, txt.substring(starts.get(i), ends.get(i)));
                    text.setSpan(new RelativeSizeSpan(1.5f), starts.get(i), ends.get(i), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    text.setSpan(new ForegroundColorSpan(0xFF4444FF), starts.get(i), ends.get(i), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    text.setSpan(actionLinkSpan, starts.get(i), ends.get(i), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        else{
            // Only the first question mark becomes a link, and its payload is the whole row text,
            // not just the mark.
            int startIndex=txt.indexOf("؟");
            if(startIndex>-1) {
                ActionLinkSpan actionLinkSpan = new ActionLinkSpan(this, txt);
                text.setSpan(new RelativeSizeSpan(1.5f), startIndex, startIndex+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new ForegroundColorSpan(0xFF4444FF), startIndex, startIndex+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(actionLinkSpan, startIndex, startIndex+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // A row with '&' shows only the text after its first '&', centred in brown at the
        // preference size. subSequence keeps the spans, and the 1.5x span starts at index 1, so it
        // covers all but the first character.
        if (txt.indexOf("&")>-1) {
            viewHolder.textView.setGravity(Gravity.CENTER);
            viewHolder.textView.setTextSize(Float.parseFloat(this.preferences.getString("font_size", String.valueOf(defaultFontSize))));
            viewHolder.textView.setTextColor(Color.parseColor("#FFA85F20"));
            text.setSpan(new RelativeSizeSpan(1.5f), 1, txt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.textView.setText(text.subSequence(txt.indexOf("&")+1, text.length()));
        }
        else if (txt.indexOf("bc") > -1 || txt.indexOf("cc") > -1 || txt.indexOf("em") > -1|| txt.indexOf("te")>-1
                || txt.indexOf("sa") > -1 || txt.indexOf("pa") > -1) {
            // Markers are tested in the order bc, cc, em, te, sa, pa, and the first one present
            // anywhere in the row decides. The row then shows the text starting two characters
            // after that marker's first occurrence.
            viewHolder.textView.setGravity(Gravity.CENTER);
            viewHolder.textView.setTextColor(Color.BLACK);
            if(txt.indexOf("bc")>-1) {
                // bc rows set no text size, so the TextView keeps whatever size it last had; the
                // 1.5x span enlarges the shown part.
                text.setSpan(new RelativeSizeSpan(1.5f), 1, txt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                viewHolder.textView.setText(text.subSequence(txt.indexOf("bc")+2, text.length()));
            }
            else if (txt.indexOf("cc") > -1) {
                viewHolder.textView.setTextSize(Float.parseFloat(this.preferences.getString("font_size", String.valueOf(defaultFontSize))));

                viewHolder.textView.setText(text.subSequence(txt.indexOf("cc")+2, text.length()));
            }
            else if (txt.indexOf("em") > -1) {
                // The link payload is the row from index 2 on. For "em" followed by an address,
                // that is the bare address, which ActionLinkSpan sends to an email chooser because
                // it contains '@'.
                ActionLinkSpan actionLinkSpan = new ActionLinkSpan(this, txt.substring(2, txt.length()));
                text.setSpan(actionLinkSpan, txt.indexOf("em")+2, txt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.textView.setTextSize(Float.parseFloat(this.preferences.getString("font_size", String.valueOf(defaultFontSize))));
                viewHolder.textView.setText(text.subSequence(txt.indexOf("em")+2, text.length()));
            }
            else if (txt.indexOf("te") > -1) {
                // Works like em; a payload that holds one of ActionLinkSpan's fixed number strings
                // opens the dialer or the SMS screen instead.
                ActionLinkSpan actionLinkSpan = new ActionLinkSpan(this, txt.substring(2, txt.length()));
                text.setSpan(actionLinkSpan, txt.indexOf("te")+2, txt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.textView.setTextSize(Float.parseFloat(this.preferences.getString("font_size", String.valueOf(defaultFontSize))));
                viewHolder.textView.setText(text.subSequence(txt.indexOf("te")+2, text.length()));
            }
            else if (txt.indexOf("sa") > -1) {
                viewHolder.textView.setTextSize(Float.parseFloat(this.preferences.getString("font_size", String.valueOf(defaultFontSize))));
                viewHolder.textView.setMovementMethod(LinkMovementMethod.getInstance());
                // toString drops every span built above, so only the markup parsed by
                // Html.fromHtml is styled, and its links work through the movement method set just
                // before.
                viewHolder.textView.setText(Html.fromHtml(text.subSequence(txt.indexOf("sa")+2, text.length()).toString()));
            }
            else if (txt.indexOf("pa") > -1) {
                ActionLinkSpan actionLinkSpan = new ActionLinkSpan(this, txt.substring(2, txt.length()));
                text.setSpan(actionLinkSpan, txt.indexOf("pa")+2, txt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.textView.setTextSize(Float.parseFloat(this.preferences.getString("font_size", String.valueOf(defaultFontSize))));
                viewHolder.textView.setText(text.subSequence(txt.indexOf("pa")+2, text.length()));
            }
        } else {
            // Plain rows are centred when they hold bracket links or in question mode, and
            // right-aligned otherwise.
            if (starts.size() > 0 || questionMode) {
                viewHolder.textView.setGravity(Gravity.CENTER);
            } else {
                viewHolder.textView.setGravity(Gravity.RIGHT);
            }
            // A row equal, after trimming, to R.string.porsesh or R.string.pasokh is drawn centred
            // in dark red.
            if (txt.trim().equals(context.getString(R.string.porsesh))||txt.trim().equals(context.getString(R.string.pasokh))) {
                viewHolder.textView.setGravity(Gravity.CENTER);
                viewHolder.textView.setTextSize(Float.parseFloat(this.preferences.getString("font_size", String.valueOf(defaultFontSize))));
                viewHolder.textView.setTextColor(Color.parseColor("#FF570909"));
                viewHolder.textView.setText(text);

            } else {
                viewHolder.textView.setTextSize(Float.parseFloat(this.preferences.getString("font_size", String.valueOf(defaultFontSize))));
                viewHolder.textView.setTextColor(Color.BLACK);
                viewHolder.textView.setText(text);
            }
        }
    }

    /**
     * Replaces the rows and the mode together before one redraw, so no row is bound with new
     * strings under the old mode.
     */
    public void setItems(String[] bodies,boolean question) {
        this.items = bodies;
        this.questionMode=question;
        notifyDataSetChanged();
    }

    public void setHighlightAtStart(String keyword) {
        setHighlight(keyword, 0);
    }

    @Override
    public int getCount() {
        return this.items.length;
    }

    @Override
    public Object getItem(int i) {
        return this.items[i];
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // A recycled row is reused as it is; only a null convertView inflates a new one, with no
        // parent.
        if (convertView == null) {
            convertView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_show_text, null);
        }
        // A new ViewHolder is built on each call instead of being kept on the view. Preferences
        // are reloaded each time, so a changed font size shows on the next bind.
        this.holder = new ViewHolder(this, convertView);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.holder.textView.setTypeface(bodyFont);
        this.bindItem((String) getItem(position), this.holder, position, convertView);
        return convertView;
    }
}
