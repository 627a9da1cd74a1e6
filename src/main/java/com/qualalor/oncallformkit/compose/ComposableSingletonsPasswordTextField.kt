package com.qualalor.oncallformkit.compose

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

private val passwordTextFieldFilledSample: @Composable() () -> Unit = {
        PasswordTextField(
          value = "password123",
        )
  }

private val passwordTextFieldFilledSurfaceSample: @Composable() () -> Unit = {
        Surface(){
            passwordTextFieldFilledSample()
        }
  }

/**
 * Same value as passwordTextFieldFilledSample with isError set, so the two differ only in that flag.
 */
private val passwordTextFieldErrorSample: @Composable() () -> Unit = {
        PasswordTextField(
          value = "password123",
          isError = true,
        )
  }

private val passwordTextFieldErrorSurfaceSample: @Composable() () -> Unit = {
        Surface(){
            passwordTextFieldErrorSample()
        }
  }

/**
 * Empty value with enabled = false; only this one passes a placeholder.
 */
private val passwordTextFieldDisabledSample: @Composable() () -> Unit = {
    PasswordTextField(
        value = "",
        placeholder = "Password",
        enabled = false
    )
  }

private val passwordTextFieldDisabledSurfaceSample: @Composable() () -> Unit = {
        Surface(){
            passwordTextFieldDisabledSample()
        }
  }
