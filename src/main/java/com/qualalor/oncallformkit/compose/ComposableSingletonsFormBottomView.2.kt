package com.qualalor.oncallformkit.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Each value is one shared lambda instance. false marks it as not tracked, and the cast only
 * restores its function type.
 */
internal val formBottomLambda1: @Composable RowScope.() -> Unit =
  composableLambdaInstance(
      -131398789, false, ComposableSingletonsFormBottomViewKt1
  ) as @Composable RowScope.() -> Unit

internal val formBottomLambda2: @Composable RowScope.() -> Unit =
  composableLambdaInstance(
      -853109916, false, ComposableSingletonsFormBottomViewKt4
  ) as @Composable RowScope.() -> Unit

internal val formBottomLambda3: @Composable RowScope.() -> Unit =
  composableLambdaInstance(
      1026416707, false, ComposableSingletonsFormBottomViewKt5
  ) as @Composable RowScope.() -> Unit

/**
 * These take no RowScope receiver, unlike the three above, so their bodies cannot use RowScope
 * members.
 */
internal val formBottomLambda4: @Composable () -> Unit =
  composableLambdaInstance(
      -1218313733, false, ComposableSingletonsFormBottomViewKt6
  ) as @Composable () -> Unit

internal val formBottomLambda8: @Composable () -> Unit =
  composableLambdaInstance(
      -2044441717, false, ComposableSingletonsFormBottomViewKt10
  ) as @Composable () -> Unit

internal val formBottomLambda9: @Composable () -> Unit =
  composableLambdaInstance(
      -1278153145, false, ComposableSingletonsFormBottomViewKt11
  ) as @Composable () -> Unit

internal val formBottomLambda10: @Composable () -> Unit =
  composableLambdaInstance(
      1111250224, false, ComposableSingletonsFormBottomViewKt2
  ) as @Composable () -> Unit

internal val formBottomLambda11: @Composable () -> Unit =
  composableLambdaInstance(
      1911818228, false, ComposableSingletonsFormBottomViewKt3
  ) as @Composable () -> Unit
