package ca.qualalor.oncallhealthandroid.attachments

import ca.qualalor.oncallhealthandroid.AppTest
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.annotation.Config

/**
 * Base of the documents and forms tests: a tall screen, so whole forms and lists are laid out.
 */
@Config(qualifiers = "w360dp-h2400dp-xhdpi")
abstract class DocumentsApp : AppTest() {
    val http = OkHttpClient.Builder().followRedirects(false).build()

    /** What the stand-in now holds, read through its API as the provider (or changed, with a PATCH [body]). */
    fun api(path: String, body: RequestBody? = null): JsonElement {
        val login = """{"username":"$PROVIDER","password":"$PROVIDER_PASSWORD"}""".toRequestBody("application/json".toMediaType())
        val token = json(Request.Builder().url(backend.baseUrl() + "/api/api-token-auth/").post(login)).asJsonObject["token"].asString
        return json(Request.Builder().url(backend.baseUrl() + path).header("Authorization", "Token $token").apply { if (body != null) patch(body) })
    }

    fun assignment(id: Int): JsonObject = api("/api/patientformassignments/$id/").asJsonObject

    private fun json(request: Request.Builder) = http.newCall(request.build()).execute().use { JsonParser.parseString(it.body!!.string()) }

    companion object {
        const val CASEY = "casey.demo@example.com"
        const val CASEY_PASSWORD = "Patient#2025"
        const val SAM = "sam.example@example.com"
        const val SAM_PASSWORD = "Secure#2024"
    }
}
