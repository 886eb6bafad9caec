/*
 * Wraps Compose content in MaterialTheme, choosing a light or dark palette that differs in primary
 * and secondary colours.
 */
package com.raltenia.youxian.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private val LightColors = lightColors(primary = Color(0xFF1E88E5), primaryVariant = Color(0xFF1565C0), secondary = Color(0xFFFF7043))
private val DarkColors = darkColors(primary = Color(0xFF90CAF9), primaryVariant = Color(0xFF1565C0), secondary = Color(0xFFFFAB91))

/**
 * darkTheme follows the system setting unless the caller passes a value.
 */
@Composable
fun PhoneLocationTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    MaterialTheme(colors = if (darkTheme) DarkColors else LightColors, content = content)
}
