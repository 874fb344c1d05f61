/*
 * Routes a tap on linked text by what the text contains: text with '@' opens an email chooser, and
 * text with one of two fixed number strings opens the dialer or an SMS screen. Any other text goes
 * to the adapter's LinkCallback. The owning ShowTextAdapter supplies the Context for every intent
 * and the listener.
 */
package elrerix.quran.karim.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import elrerix.quran.karim.R;

public class ActionLinkSpan extends ClickableSpan {
    final ShowTextAdapter adapter;
    /**
     * This is the link's payload, set by ShowTextAdapter for each span; for a bracket link such as
     * "[12]" it includes the brackets.
     */
    public String text;

    public ActionLinkSpan(ShowTextAdapter adapter, String str) {
        this.adapter = adapter;
        this.text = str;
    }

    @Override
    public void onClick(View view) {
        // The first test that matches wins, so text holding both '@' and a number string is
        // handled as email.
        if (this.text.indexOf("@") > -1) {
            Intent email = new Intent(Intent.ACTION_SEND);
            email.putExtra(Intent.EXTRA_EMAIL, new String[]{this.text});
            email.putExtra(Intent.EXTRA_SUBJECT, this.adapter.context.getString(R.string.mail_subject));
            email.putExtra(Intent.EXTRA_TEXT, this.adapter.context.getString(R.string.mail_text));
            email.setType("message/rfc822");
            this.adapter.context.startActivity(Intent.createChooser(email, this.adapter.context.getString(R.string.select_mail)));
        } else if (this.text.indexOf("09000000000") > -1) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:09000000000"));
            // A new task, because the adapter's context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.adapter.context.startActivity(intent);
        } else if (this.text.indexOf("50000000000") > -1) {
            // If no app accepts the SMS intent, startActivity throws and the user sees a toast
            // instead of a crash.
            try {
                Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                sendIntent.putExtra("address", "50000000000");
                sendIntent.putExtra("sms_body", "");
                sendIntent.setType("vnd.android-dir/mms-sms");
                this.adapter.context.startActivity(sendIntent);
            } catch (Exception e) {
                Toast.makeText(this.adapter.context, this.adapter.context.getString(R.string.error_send_sms), Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        } else {
            this.adapter.listener.onTextSelected(this.text);
        }
    }
}
