/*
 * Holds two reusable composable lambdas for the help screen: one draws HelpScreen, and the other
 * places that same lambda inside a Surface.
 */
package ca.qualalor.oncallhealthandroid.help

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal object ComposableSingletonsHelpScreen {
  private var lambda1: @Composable() () -> Unit = {
    HelpScreen()
  }
  /**
   * Reads lambda1 each time it is invoked, not when the object is created.
   */
  private var lambda2: @Composable() () -> Unit = {
        Surface(
          content = lambda1
        )
      }


  internal fun getLambda1 (): @Composable() () -> Unit {
      return lambda1
  }

  internal fun getLambda2 (): @Composable() () -> Unit {
      return lambda2
  }

}
