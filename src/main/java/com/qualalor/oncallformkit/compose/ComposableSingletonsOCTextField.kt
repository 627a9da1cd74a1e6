package com.qualalor.oncallformkit.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.qualalor.oncallformkit.R

private val lambda1: @Composable() () -> Unit = {
        ocTextFieldEmptySample()
    }

private val lambda2: @Composable() () -> Unit = {
        ocTextFieldEmptySurfaceSample()
    }

private val lambda3: @Composable() () -> Unit = {
        ocTextFieldPasswordSample()
    }

private val lambda4: @Composable() () -> Unit = {
        ocTextFieldPasswordSurfaceSample()
    }

private val lambda5: @Composable() () -> Unit = {
        OCTextField(
          value = "Alex",
          modifier = Modifier.fillMaxWidth(),
          placeholder = stringResource(id = R.string.ocf_enter_first_name),
        )
  }

/**
 * Surface supplies the Material background and content color that the bare field in lambda5 does
 * not set itself.
 */
private val lambda6: @Composable() () -> Unit = {
        Surface(){
            lambda5()
        }
  }

/**
 * Empty text with enabled = false, against lambda5's filled and enabled field; both use the same
 * placeholder string.
 */
private val lambda7: @Composable() () -> Unit = {
        OCTextField(
          value = "",
          modifier = Modifier.fillMaxWidth(),
          enabled = false,
          placeholder = stringResource(id = R.string.ocf_enter_first_name),
        )
  }

private val lambda8: @Composable() () -> Unit = {
        Surface(){
            lambda7()
        }
  }
