package com.qualalor.oncallformkit.compose

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

private val lambda1: @Composable() () -> Unit = {
        PasswordTextField(
          value = "password123",
        )
  }

private val lambda2: @Composable() () -> Unit = {
        Surface(){
            lambda1()
        }
  }

/**
 * Same value as lambda1 with isError set, so the two differ only in that flag.
 */
private val lambda3: @Composable() () -> Unit = {
        PasswordTextField(
          value = "password123",
          isError = true,
        )
  }

private val lambda4: @Composable() () -> Unit = {
        Surface(){
            lambda3()
        }
  }

/**
 * Empty value with enabled = false; only this one passes a placeholder.
 */
private val lambda5: @Composable() () -> Unit = {
    PasswordTextField(
        value = "",
        placeholder = "Password",
        enabled = false
    )
  }

private val lambda6: @Composable() () -> Unit = {
        Surface(){
            lambda5()
        }
  }
