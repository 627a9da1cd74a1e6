/*
 * Contract for an activity that exposes a mutable LoadingToast property.
 */
package ca.qualalor.oncallhealthandroid.components

interface LoadableActivity {
  var loadingToast: LoadingToast
}
