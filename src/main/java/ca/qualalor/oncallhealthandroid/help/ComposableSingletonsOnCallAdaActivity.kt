/*
 * Holds reusable composable lambdas, each exposed through its own getter. One draws a 17sp
 * semibold text from R.string.zm_btn_done; the rest draw Screen and EndChatDialogContent, each
 * paired with a lambda that wraps it in a Surface.
 */
package ca.qualalor.oncallhealthandroid.help

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import ca.qualalor.oncallhealthandroid.R

internal object ComposableSingletonsOnCallAdaActivity {
  /**
   * The RowScope receiver lets it fill slots typed RowScope.() -> Unit, such as a Material
   * Button's content.
   */
  private var lambda1: @Composable() RowScope.() -> Unit = {
    Text(text = stringResource(R.string.zm_btn_done), fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
  }

  private var lambda2: @Composable() () -> Unit = {
    Screen()
  }
  /**
   * Reads lambda2 when invoked and passes it as the Surface content.
   */
  private var lambda3: @Composable() () -> Unit = {
        Surface(
          content = lambda2
        )
      }

  private var lambda4: @Composable() () -> Unit = {
    EndChatDialogContent()
  }
  /**
   * Same wrapping as lambda3, applied to the end-chat dialog lambda.
   */
  private var lambda5: @Composable() () -> Unit = {
        Surface(
          content = lambda4
        )
      }


  internal fun getLambda1 (): @Composable() RowScope.() -> Unit {
      return lambda1
  }

  internal fun getLambda2 (): @Composable() () -> Unit {
      return lambda2
  }

  internal fun getLambda3 (): @Composable() () -> Unit {
      return lambda3
  }

  internal fun getLambda4 (): @Composable() () -> Unit {
      return lambda4
  }

  internal fun getLambda5 (): @Composable() () -> Unit {
      return lambda5
  }

}
