package ca.qualalor.oncallhealthandroid.profile.mydata.restrictions.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.components.Header
import ca.qualalor.oncallhealthandroid.compose.components.HeaderIconButton
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme

@Composable
fun DataRestrictionViewRequestScreen(
    requestDate: String,
    user: String,
    agency: String,
    request: String,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit = {},
) {
    // The modifier goes to the Scaffold, not the Column, so callers size the whole screen.
    // requestDate is inserted into R.string.request_on exactly as passed, with no parsing or
    // formatting here.
    Scaffold(
        modifier = modifier,
        topBar = {
            Header(
                title = stringResource(R.string.request_on, requestDate),
                leadingButton = HeaderIconButton(R.drawable.ic_chevron_left, onClick = onBackClick),
            )
        },
        backgroundColor = colorResource(R.color.background),
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .padding(horizontal = 16.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each field is a 17sp SemiBold label followed by a 15sp value 8dp below it. The
                // first label has 24dp above it and later labels 16dp, which groups each value
                // with its own label.
                Text(
                    text = stringResource(R.string.user),
                    modifier = Modifier
                        .padding(top = 24.dp),
                    color = colorResource(R.color.text),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold
                )
                // An empty string shows no text, but the label above it still appears.
                Text(
                    text = user,
                    modifier = Modifier
                        .padding(top = 8.dp),
                    color = colorResource(R.color.text),
                    fontSize = 15.sp
                )
                Text(
                    text = stringResource(R.string.agency),
                    modifier = Modifier
                        .padding(top = 16.dp),
                    color = colorResource(R.color.text),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Text(
                    text = agency,
                    modifier = Modifier
                        .padding(top = 8.dp),
                    color = colorResource(R.color.text),
                    fontSize = 15.sp
                )
                Text(
                    text = stringResource(R.string.request),
                    modifier = Modifier
                        .padding(top = 16.dp),
                    color = colorResource(R.color.text),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Text(
                    text = request,
                    modifier = Modifier
                        .padding(top = 8.dp),
                    color = colorResource(R.color.text),
                    fontSize = 15.sp
                )
            }
        }
    )
}

@Preview(showSystemUi = true)
@Composable
fun PreviewDataRestrictionViewRequestScreen() {
    PreviewTheme {
        // The long request sample exercises text wrapping and vertical scrolling in the preview.
        DataRestrictionViewRequestScreen(
            "15 Jul 2023",
            "Patient 1 (206) 555-1234",
            "Stop Street Clinic - Delegated by Authorized Rep, Testing Dr",
            "I would like to restrict access to my chart but I still want my treatment team to be able to see the information. Additionally, I'd like to be notified whenever someone has viewed my chart outside of my treatment team. Please and thank you much.",
        )
    }
}
