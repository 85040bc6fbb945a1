/*
 * Shows a static about page: a right-to-left description paragraph and six numbered feature lines
 * are joined into one HTML string and loaded into a WebView. The title uses the bundled KOODAKB
 * font. Sizes follow screen height and the Var text-size helpers, and the back button only
 * finishes the activity.
 */
package IR.SELRATIA.LiveIRIB;

import IR.SELRATIA.LiveIRIB.helper.Var;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

public class info extends Activity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.info);

		final WebView infowebview = (WebView) findViewById(R.id.webView);
		ImageButton bt_back = (ImageButton) findViewById(R.id.bt_back);

		Display display = getWindowManager().getDefaultDisplay();
		int height = display.getHeight();

		// The back button is a twentieth of the screen height tall and three times that wide; 800
		// pixels gives 40 by 120, all in integer arithmetic.
		bt_back.getLayoutParams().height = height / 10 / 2;
		bt_back.getLayoutParams().width = (height / 10 / 2) * 3;

		TextView tx = (TextView) findViewById(R.id.ChannelName);
		Typeface tf = Typeface.createFromAsset(getAssets(), "font/KOODAKB.TTF");
		tx.setTypeface(tf);
		// The title uses three halves of Var.textsize, the same scaling as the favourites page.
		tx.setTextSize(Var.textsize(info.this) * 3 / 2);
		// Back to ListChannel Button
		bt_back.setOnClickListener(this);

		// The description paragraph, written in Unicode escapes, is concatenated into the HTML as
		// is, so any markup characters in it would be read as HTML.
		String Text = "\u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 LIVE IRIB \u062c\u0647\u062a \u062f\u0631\u06cc\u0627\u0641\u062a \u06a9\u0644\u06cc\u0647 \u0634\u0628\u06a9\u0647 \u0647\u0627\u06cc \u062a\u0644\u0648\u06cc\u0632\u06cc\u0648\u0646\u06cc \u0648 \u0631\u0627\u062f\u06cc\u0648\u06cc\u06cc  \u0628\u0627 \u0627\u0645\u06a9\u0627\u0646 \u067e\u062e\u0634 \u0632\u0646\u062f\u0647 \u0645\u06cc \u0628\u0627\u0634\u062f. \u0627\u06cc\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u06a9\u0647 \u062a\u0648\u0633\u0637 \u0627\u062f\u0627\u0631\u0647 \u06a9\u0644 \u0641\u0646 \u0622\u0648\u0631\u06cc \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0633\u0627\u0632\u0645\u0627\u0646 \u0635\u062f\u0627 \u0648 \u0633\u06cc\u0645\u0627\u06cc \u062c\u0645\u0647\u0648\u0631\u06cc \u0627\u0633\u0644\u0627\u0645\u06cc \u0627\u06cc\u0631\u0627\u0646 \u062a\u0647\u06cc\u0647 \u0634\u062f\u0647 \u0627\u0633\u062a \u0642\u0627\u0628\u0644 \u062f\u0631\u06cc\u0627\u0641\u062a \u0628\u0631\u0627\u06cc \u06a9\u0644\u06cc\u0647 \u06a9\u0627\u0631\u0628\u0631\u0627\u0646 \u062f\u0627\u062e\u0644 \u0648 \u062e\u0627\u0631\u062c \u0627\u0632 \u06a9\u0634\u0648\u0631 \u0628\u0647 \u0635\u0648\u0631\u062a \u0631\u0627\u06cc\u06af\u0627\u0646 \u0645\u06cc \u0628\u0627\u0634\u062f.";

		// Black body with white text and 40px top padding. The paragraph and each feature div are
		// justified right to left and take their pixel font size from Var.htmltextsize, called
		// once per block. Each item starts with its number and a tab and ends with a newline,
		// which HTML shows as whitespace, so the divs alone break the lines.
		String info1 = "<html>"
				+ "<body style=\"background-color:#000; color:#fff; padding-top:40px;\" >"
				+ "<p align=\"justify\" dir=\"rtl\" style=\"background-color:#000; color:#fff; line-height:30px; font-size:"
				+ Var.htmltextsize(info.this)
				+ "px\"> "
				+ Text
				+ "<div align=\"justify\" dir=\"rtl\" style=\"background-color:#000; color:#fff; padding:5px;font-size:"
				+ Var.htmltextsize(info.this)
				+ "px\"> 1-\t\u062f\u0631\u06cc\u0627\u0641\u062a \u0628\u0631\u0627\u06cc 50000  \u06a9\u0627\u0631\u0628\u0631 \u0647\u0645\u0632\u0645\u0627\u0646\n"
				+ "</div>"
				+ "<div align=\"justify\" dir=\"rtl\" style=\"background-color:#000; color:#fff; padding:5px;font-size:"
				+ Var.htmltextsize(info.this)
				+ "px\"> 2-\t\u062f\u0631\u06cc\u0627\u0641\u062a \u062c\u062f\u0648\u0644 \u067e\u062e\u0634 \u0628\u0631\u0646\u0627\u0645\u0647 \u0647\u0627 \u062f\u0631 \u06a9\u0644\u06cc\u0647 \u0634\u0628\u06a9\u0647 \u0647\u0627\n"
				+ "</div>"
				+ "<div align=\"justify\" dir=\"rtl\" style=\"background-color:#000; color:#fff; padding:5px;font-size:"
				+ Var.htmltextsize(info.this)
				+ "px\"> 3-\t\u0627\u0645\u06a9\u0627\u0646 \u062c\u0633\u062a\u062c\u0648 \u062f\u0631 \u0634\u0628\u06a9\u0647 \u0647\u0627 \u0648 \u062c\u062f\u0627\u0648\u0644 \u067e\u062e\u0634\n"
				+ "</div>"
				+ "<div align=\"justify\" dir=\"rtl\" style=\"background-color:#000; color:#fff; padding:5px;font-size:"
				+ Var.htmltextsize(info.this)
				+ "px\"> 4-\t\u0627\u0641\u0632\u0648\u062f\u0646 \u0628\u0647 \u0639\u0644\u0627\u0642\u0645\u0646\u062f\u06cc \u0647\u0627\n"
				+ "</div>"
				+ "<div align=\"justify\" dir=\"rtl\" style=\"background-color:#000; color:#fff; padding:5px;font-size:"
				+ Var.htmltextsize(info.this)
				+ "px\"> 5-\t\u062a\u0641\u06a9\u06cc\u06a9 \u0634\u0628\u06a9\u0647 \u0647\u0627\u06cc \u062a\u0644\u0648\u06cc\u0632\u06cc\u0648\u0646\u06cc \u0648 \u0631\u0627\u062f\u06cc\u0648\u06cc\u06cc\n"
				+ "</div>"
				+ "<div align=\"justify\" dir=\"rtl\" style=\"background-color:#000; color:#fff; padding:5px;font-size:"
				+ Var.htmltextsize(info.this)
				+ "px\"> 6-\t\u0642\u0627\u0628\u0644\u06cc\u062a \u062a\u0637\u0628\u06cc\u0642 \u0628\u0627 \u067e\u0647\u0646\u0627\u06cc \u0628\u0627\u0646\u062f \u06a9\u0627\u0631\u0628\u0631\n"
				+ "</div><br/><br/>"
				+ "</p> </body></html>";
		// Loaded with a null base URL, so the page has no origin for relative links; UTF-8 is
		// named in the MIME type and as the encoding so the escaped script text renders.
		infowebview.loadDataWithBaseURL(null, info1, "text/html; charset=UTF-8", "utf-8", null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			// Closes this page without touching Var.PageType, unlike the favourites screen.
			case R.id.bt_back:
				finish();
				break;
		}
	}
}
