/*
 * Lets an interpreter switch the active language between two interpretation languages, and opens a
 * dialog to pick the listening language. refresh reads the language pair, the active language and
 * the listening language from the default conference's InterpretationMgr. It labels the two
 * buttons, tags each with its language id via bindLanguage, and highlights the active one. Taps go
 * through selectLanguage, which asks the manager to set the tagged language and restyles both
 * buttons only if that call succeeds.
 */
package com.belrozo.videobox.conference.ui.container.control.dynamic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.InterpretationMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.view.LanguageInterpretationDialog;

import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.videomeetings.R;

public class LanguageInterpretationPanel extends DynamicPanel implements View.OnClickListener{

    private View listeningSelectView;
    private TextView lan1Text;
    private TextView lan2Text;
    private TextView listeningInText;

    public LanguageInterpretationPanel(DynamicContainerHost host) {
        super(host);
    }

    @Override
    public void bindView(ViewGroup view) {
        super.bindView(view);
        lan1Text = view.findViewById(R.id.showLan1);
        lan2Text = view.findViewById(R.id.showLan2);
        // Both language buttons start with the unselected look and this panel as click listener
        // before any language is bound.
        setupLanButton(lan1Text);
        setupLanButton(lan2Text);
        listeningSelectView = view.findViewById(R.id.selectListeningIn);
        listeningInText = view.findViewById(R.id.txtListeningIn);
        if (listeningSelectView != null) {
            listeningSelectView.setOnClickListener(this);
        }
    }

    @Override
    protected String getLogTag() {
        return "ZmDynamicLiveTranscriptContainer";
    }

    @Override
    public void unbindView() {
        super.unbindView();
    }

    @Override
    public void refresh() {
        if (lan1Text == null || lan2Text == null) {
            return;
        }
        InterpretationMgr interpretationMgr = ConfInstMgr.getInstance().getDefaultConfInst()
                .getInterpretationObj();
        if (interpretationMgr == null) {
            return;
        }
        int[] lans = interpretationMgr.getInterpreterLans();
        // Fewer than two interpreter languages leaves both buttons as they were.
        if (lans == null || lans.length < 2) {
            return;
        }
        bindLanguage(lan1Text, lans[0]);
        bindLanguage(lan2Text, lans[1]);

        int currentLan = interpretationMgr.getInterpreterActiveLan();
        // If the active language matches neither bound id, say the pair is 7 and 9 and the active
        // id is 3, the panel sets one itself: the first button if it was already selected,
        // otherwise the second.
        if (currentLan == lans[0]) {
            updateLanButtonState(lan1Text, true);
            updateLanButtonState(lan2Text, false);
        } else if (currentLan == lans[1]) {
            updateLanButtonState(lan1Text, false);
            updateLanButtonState(lan2Text, true);
        } else {
            selectLanguage(lan1Text.isSelected() ? lan1Text : lan2Text);
        }
        // The listening label defaults to the main-audio string; it becomes the language's display
        // name only when the listen id is not -1 and the manager has details for it.
        int listenLanId = interpretationMgr.getInterpreterListenLan();
        if (listeningInText != null) {
            String listeningInLan = listeningInText.getResources().getString(
                    R.string.zm_language_interpretation_main_audio_140281);
            if (listenLanId != -1) {
                ConfAppProtos.CustomInterpreteLanInfo lanInfo = interpretationMgr.getInterpreteLanDetailByIntID(listenLanId);
                if (lanInfo != null) {
                    listeningInLan = lanInfo.getDisplayName();
                }
            }
            listeningInText.setText(listeningInLan);
        }
    }

    @Override
    public void onClick(View view) {
        // Tapping the selected button switches to the other language and tapping an unselected one
        // selects it, so with one button selected every tap toggles the active language; with none
        // selected, the tapped one is chosen.
        if (view == lan1Text || view == lan2Text) {
            if (view.isSelected()) {
                selectLanguage(view == lan1Text ? lan2Text : lan1Text);
            } else {
                selectLanguage(view != lan1Text ? lan2Text : lan1Text);
            }
        } else if (view == listeningSelectView) {
            LanguageInterpretationDialog.show(getActivity());
        }
    }

    /**
     * A null activity or button is reported through ThrowUtils.throwNullPointer and, if that
     * returns, the button is left unconfigured.
     */
    private void setupLanButton(View lanButton) {
        Context context = getActivity();
        if (context == null || lanButton == null) {
            ThrowUtils.throwNullPointer("initLan");
            return;
        }
        lanButton.setOnClickListener(this);
        lanButton.setBackgroundResource(R.drawable.zm_transparent);
        if (lanButton instanceof TextView) {
            ((TextView) lanButton).setTextColor(context.getResources().getColor(R.color.zm_color_F7F9FA));
        }
    }

    /**
     * Reads the language id from the tag set in bindLanguage, falling back to 0 when no integer
     * tag is present. The two buttons change look only when setInterpreterActiveLan returns true,
     * so a rejected switch leaves the old highlight.
     */
    private void selectLanguage(TextView targetLanguage) {
        if (targetLanguage == null) {
            return;
        }

        TextView otherLanguage = targetLanguage == lan1Text ? lan2Text : lan1Text;
        InterpretationMgr interpretationMgr = ConfInstMgr.getInstance().getDefaultConfInst()
                .getInterpretationObj();
        if (interpretationMgr == null) {
            return;
        }
        Object targetLanguageTag = targetLanguage.getTag();
        int i = 0;
        if (targetLanguageTag instanceof Integer) {
            i = (Integer) targetLanguageTag;
        }
        if (interpretationMgr.setInterpreterActiveLan(i)) {
            updateLanButtonState(otherLanguage, false);
            updateLanButtonState(targetLanguage, true);
        }
    }

    private void updateLanButtonState(TextView lanButton, boolean select) {
        if (lanButton == null) {
            return;
        }

        Context context = getActivity();
        if (context == null) {
            return;
        }

        // Buttons that are not visible are left unstyled and keep their selected flag, which the
        // isSelected checks in onClick and refresh read.
        if (lanButton.getVisibility() != View.VISIBLE) {
            return;
        }

        if (select) {
            lanButton.setBackgroundResource(R.drawable.zm_corner_bg_white_onlight);
            lanButton.setTextColor(context.getResources().getColor(R.color.zm_v1_black));
        } else {
            lanButton.setBackgroundResource(R.drawable.zm_transparent);
            lanButton.setTextColor(context.getResources().getColor(R.color.zm_color_F7F9FA));
        }
        lanButton.setSelected(select);
    }

    private void bindLanguage(View lanView, int lanId) {
        if (lanView == null) {
            return;
        }

        if (!(lanView instanceof TextView)) {
            return;
        }

        TextView lanButton = ((TextView) lanView);
        // The button becomes visible before the lookup, so an id with no details still shows the
        // button with its previous text and tag.
        lanView.setVisibility(View.VISIBLE);
        InterpretationMgr interpretationMgr = ConfInstMgr.getInstance().getDefaultConfInst()
                .getInterpretationObj();
        if (interpretationMgr == null) {
            return;
        }
        ConfAppProtos.CustomInterpreteLanInfo info = interpretationMgr.getInterpreteLanDetailByIntID(lanId);
        if (info == null) {
            return;
        }
        lanButton.setText(info.getDisplayName());
        lanView.setTag(lanId);
    }
}
