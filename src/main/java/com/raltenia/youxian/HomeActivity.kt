/*
 * Shows a full-screen, themed Compose screen that says "Hello Android!" and then opens
 * MainActivity once the content is first composed. Greeting draws the text. DefaultPreview draws
 * the same greeting inside the theme for the IDE preview only.
 */
package com.raltenia.youxian

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.raltenia.youxian.activity.MainActivity
import com.raltenia.youxian.ui.theme.PhoneLocationTheme

class HomeActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            PhoneLocationTheme {
                // A surface container using the 'background' color from the theme
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colors.background
                ) {
                    Greeting("Android")
                }
                // The key is Unit, so it never changes and the launch runs once each time this
                // content enters composition. If the activity is recreated, the content is
                // composed again and MainActivity is started again; this activity never finishes
                // itself, so it stays below MainActivity.
                LaunchedEffect(Unit) { startActivity(Intent(this@HomeActivity, MainActivity::class.java)) }
            }
        }
    }

}

@Composable
fun Greeting(name: String) {
    Text(text = "Hello $name!")
}

@Preview(showBackground = true)
@Composable
fun DefaultPreview() {
    PhoneLocationTheme {
        Greeting("Android")
    }
}
