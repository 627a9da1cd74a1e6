package com.qualalor.oncallformkit.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.qualalor.oncallformkit.R

private val emptyFieldSample: @Composable() () -> Unit = {
        ocTextFieldEmptySample()
    }

private val emptyFieldSurfaceSample: @Composable() () -> Unit = {
        ocTextFieldEmptySurfaceSample()
    }

private val passwordFieldSample: @Composable() () -> Unit = {
        ocTextFieldPasswordSample()
    }

private val passwordFieldSurfaceSample: @Composable() () -> Unit = {
        ocTextFieldPasswordSurfaceSample()
    }

private val filledFieldSample: @Composable() () -> Unit = {
        OCTextField(
          value = "Alex",
          modifier = Modifier.fillMaxWidth(),
          placeholder = stringResource(id = R.string.ocf_enter_first_name),
        )
  }

/**
 * Surface supplies the Material background and content color that the bare field in
 * filledFieldSample does not set itself.
 */
private val filledFieldSurfaceSample: @Composable() () -> Unit = {
        Surface(){
            filledFieldSample()
        }
  }

/**
 * Empty text with enabled = false, against filledFieldSample's filled and enabled field; both use
 * the same placeholder string.
 */
private val disabledFieldSample: @Composable() () -> Unit = {
        OCTextField(
          value = "",
          modifier = Modifier.fillMaxWidth(),
          enabled = false,
          placeholder = stringResource(id = R.string.ocf_enter_first_name),
        )
  }

private val disabledFieldSurfaceSample: @Composable() () -> Unit = {
        Surface(){
            disabledFieldSample()
        }
  }
