/*
 * Builds a context menu dialog that lists every language of TranscriptionLanguages in its map
 * order. A tap sends a transcript-language request to CallHistoryManager built from the captured
 * id, type and the tapped language code.
 */
package us.zoom.zphone.zpbx.ui.transcription;

import android.content.Context;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.adapter.ContextMenuAdapter;
import us.zoom.zmsg.view.BaseContextMenuDialog;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zphone.zpbx.CallHistoryManager;
import us.zoom.zphone.zpbx.ui.SipMenuItem;

/**
 * The menu of transcription languages for one voicemail (type 0) or call recording (type 1).
 * Picking a language other than the current one asks the repository to transcribe the item in it
 * (the answer comes back through onTranscriptLangUpdated).
 */
public class TranscriptionMenuBuilder {

    private final Context context;

    public TranscriptionMenuBuilder(Context context) {
        this.context = context;
    }

    @Nullable
    public BaseContextMenuDialog createMenuDialog(int type, String id, @Nullable String currentLang) {
        // An empty or null id yields no dialog, so callers must handle a null return.
        if (StringUtils.isEmptyOrNull(id)) {
            return null;
        }
        ContextMenuAdapter<SipMenuItem> adapter = new ContextMenuAdapter<>(context);
        final List<String> langIds = new ArrayList<>();
        for (Map.Entry<String, Integer> language : TranscriptionLanguages.getLanguageMap().entrySet()) {
            // langIds.size() is read before the code is appended, so it equals the item's
            // position: "en" gets 0 and "de" gets 1, and position n in the listener maps back to
            // langIds.get(n).
            SipMenuItem item = new SipMenuItem(context.getString(language.getValue()), langIds.size());
            adapter.add(item);
            langIds.add(language.getKey());
        }
        return SimpleContextMenuDialog.builder(context).setAdapter(adapter, (view, position) -> {
            // Out-of-range positions and a tap on the current language send nothing; a null
            // currentLang never equals a code, so every language is sendable then.
            if (position < 0 || position >= langIds.size() || langIds.get(position).equals(currentLang)) {
                return;
            }
            CallHistoryManager.getInstance().requestTranscriptLanguage(PhoneProtos.CmmSIPCallTranscriptLangParam.newBuilder()
                    .setId(id).setLangId(langIds.get(position)).setType(type).build());
        }).build();
    }
}
