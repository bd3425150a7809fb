// Adapters: the Android and Kotlin calls that EventDispatcher makes under renamed helper names
// (JsonText.quote = org.json.JSONObject.quote, WebViews.evaluate = WebView.evaluateJavascript,
// Strings.isBlank = kotlin's isBlank, Toaster.show = Toast.makeText(...).show()).
package unnamed

import android.content.Context
import android.webkit.WebView
import android.widget.Toast
import org.json.JSONObject

object JsonText {
    fun quote(text: String?): String = JSONObject.quote(text)
}

object WebViews {
    fun evaluate(webView: WebView, script: String) = webView.evaluateJavascript(script, null)
}

object Strings {
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()
}

object Toaster {
    fun show(context: Context, text: CharSequence) = Toast.makeText(context, text, Toast.LENGTH_LONG).show()
}
