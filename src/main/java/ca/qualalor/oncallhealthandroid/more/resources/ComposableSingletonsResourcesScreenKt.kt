/*
 * Holds reusable composable lambdas for the resources screen: a spacer for lazy-list items and two
 * sample datasets shown through ResourcesScreen. Each dataset comes as a bare lambda and a
 * Surface-wrapped lambda that passes the bare one as its content. Object properties initialize
 * from top to bottom, so each wrapped form must stay declared below the lambda it uses. The short
 * set has an empty label and brief titles. The long set uses text long enough to wrap in the
 * label, in a plain title and in every localized variant.
 */
package ca.qualalor.oncallhealthandroid.more.resources

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ca.qualalor.oncallhealthandroid.models.ExternalResource
import ca.qualalor.oncallhealthandroid.models.LocalizedObject

// Shared composable lambdas for the resources list and its previews.
internal object ComposableSingletonsResourcesScreenKt {
  /**
   * With a LazyItemScope receiver, this can be passed straight as a lazy-list item. The empty
   * Spacer padded by 16.dp on every side takes up 32.dp on each axis.
   */
  val spacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.padding(16.dp))
  }

  /**
   * One resource has null localization and the other has a LocalizedObject whose English text
   * differs from its plain title. This lets a preview show both kinds of entry side by side.
   */
  val shortResourcesPreview: @Composable () -> Unit = {
    ResourcesScreen(
        resourcesLabel = "",
        resources =
            listOf(
                ExternalResource(
                    url = "https://www.google.com",
                    title = "Google",
                    localization = null,
                ),
                ExternalResource(
                    url = "https://www.bing.com",
                    title = "bingbang",
                    localization =
                        LocalizedObject(
                            english = "Bing",
                            french = "Le Bing",
                            spanish = "El Bing",
                        ),
                ),
            ),
    )
  }

  /**
   * Surface supplies the Material 3 themed background and content color. Its content is the lambda
   * above, which must already be initialized when this line runs.
   */
  val shortResourcesPreviewSurface: @Composable () -> Unit = {
    Surface(
        content = shortResourcesPreview,
    )
  }

  /**
   * Every localized variant gets the same long sentence, so the wrapping looks the same whichever
   * language is picked.
   */
  val longResourcesPreview: @Composable () -> Unit = {
    ResourcesScreen(
        resourcesLabel =
            "Lorem ipsum dolor sit amet consectetur. Non pellentesque neque platea consectetur nec interdum eros elementum a.",
        resources =
            listOf(
                ExternalResource(
                    url = "https://www.google.com",
                    title =
                        "Lorem ipsum dolor sit amet consectetur. Imperdiet id maecenas tellus scelerisque cras ac ipsum urna.",
                    localization = null,
                ),
                ExternalResource(
                    url = "https://www.bing.com",
                    title = "bingbang",
                    localization =
                        LocalizedObject(
                            english =
                                "Lorem ipsum dolor sit amet consectetur. Imperdiet id maecenas tellus scelerisque cras ac ipsum urna.",
                            french =
                                "Lorem ipsum dolor sit amet consectetur. Imperdiet id maecenas tellus scelerisque cras ac ipsum urna.",
                            spanish =
                                "Lorem ipsum dolor sit amet consectetur. Imperdiet id maecenas tellus scelerisque cras ac ipsum urna.",
                        ),
                ),
            ),
    )
  }

  /**
   * This follows the same pattern as the short surface and must stay below longResourcesPreview.
   */
  val longResourcesPreviewSurface: @Composable () -> Unit = {
    Surface(
        content = longResourcesPreview,
    )
  }
}
