/*
 * Binds the views of the layout R.layout.zm_emoji_reaction_sending_panel_multi_task to typed final
 * fields, so callers can reach each child without their own findViewById calls. Control enters
 * through one of the two inflate methods, which build the view tree and pass its root to bind, or
 * through bind directly for a tree that already exists. bind looks up all forty-three child ids in
 * a fixed order and throws at the first one that is absent. If none is absent, it hands every view
 * to the private constructor, which only stores them. An instance keeps no other state, and
 * getRoot returns the same LinearLayout that bind was given.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmEmojiReactionSendingPanelMultiTaskBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView audioIconForClap;
    @NonNull
    public final ImageView btnClap;
    @NonNull
    public final TextView btnCoffee;
    @NonNull
    public final AppCompatImageView btnDynamicBalloon;
    /**
     * Each btnDynamic image has a matching Bg field; the two are separate views under separate ids
     * and are found by separate lookups in bind.
     */
    @NonNull
    public final AppCompatImageView btnDynamicBalloonBg;
    @NonNull
    public final AppCompatImageView btnDynamicHeart;
    @NonNull
    public final AppCompatImageView btnDynamicHeartBg;
    @NonNull
    public final AppCompatImageView btnDynamicJoy;
    @NonNull
    public final AppCompatImageView btnDynamicJoyBg;
    /**
     * Declared as a plain ImageView, unlike its AppCompatImageView neighbours; the field type is
     * the type bind's generic lookup must return, so the view in the layout has to be assignable
     * to it.
     */
    @NonNull
    public final ImageView btnDynamicMoreEmojis;
    @NonNull
    public final AppCompatImageView btnDynamicRocket;
    @NonNull
    public final AppCompatImageView btnDynamicRocketBg;
    @NonNull
    public final AppCompatImageView btnDynamicTada;
    @NonNull
    public final AppCompatImageView btnDynamicTadaBg;
    @NonNull
    public final AppCompatImageView btnDynamicThumbup;
    @NonNull
    public final AppCompatImageView btnDynamicThumbupBg;
    /**
     * btnCoffee, btnFaster, btnNo, btnRaiseHand, btnSlower and btnYes are TextViews, while the
     * other btn fields without Dynamic in their name are ImageViews. If a view in the layout
     * changes class, the field, the constructor parameter and the local variable in bind must all
     * change together.
     */
    @NonNull
    public final TextView btnFaster;
    @NonNull
    public final ImageView btnHeart;
    @NonNull
    public final ImageView btnJoy;
    @NonNull
    public final ImageView btnMoreEmojis;
    @NonNull
    public final TextView btnNo;
    @NonNull
    public final ImageView btnOpenMouth;
    @NonNull
    public final TextView btnRaiseHand;
    @NonNull
    public final TextView btnSlower;
    @NonNull
    public final ImageView btnTada;
    @NonNull
    public final ImageView btnThumbup;
    @NonNull
    public final TextView btnYes;
    @NonNull
    public final FrameLayout coffeeBg;
    @NonNull
    public final LinearLayout dynamicEmojisParent;
    @NonNull
    public final FrameLayout dynamicMoreArea;
    @NonNull
    public final AppCompatTextView dynamicReactionsHint;
    @NonNull
    public final AppCompatTextView dynamicReactionsTitle;
    @NonNull
    public final LinearLayout emojis;
    @NonNull
    public final LinearLayout emojis1;
    @NonNull
    public final LinearLayout emojisParent;
    @NonNull
    public final FrameLayout fasterBg;
    @NonNull
    public final LinearLayout feedbacks;
    @NonNull
    public final FrameLayout moreArea;
    @NonNull
    public final FrameLayout noBg;
    @NonNull
    public final AppCompatTextView normalReactionsTitle;
    /**
     * The only Bg container typed as LinearLayout; coffeeBg, fasterBg, noBg, slowerBg and yesBg
     * are FrameLayouts, and bind requests each one with the same type as its field.
     */
    @NonNull
    public final LinearLayout raiseHandBg;
    @NonNull
    public final FrameLayout slowerBg;
    @NonNull
    public final FrameLayout yesBg;
    /**
     * Private and reachable only through getRoot; bind casts the view it was given to LinearLayout
     * before it is stored here.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Private, so instances come only from bind, which has already ensured that every argument is
     * non-null; the body only assigns and does no lookup or check of its own.
     */
    private ZmEmojiReactionSendingPanelMultiTaskBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView audioIconForClap, @NonNull ImageView btnClap,
            @NonNull TextView btnCoffee, @NonNull AppCompatImageView btnDynamicBalloon,
            @NonNull AppCompatImageView btnDynamicBalloonBg,
            @NonNull AppCompatImageView btnDynamicHeart,
            @NonNull AppCompatImageView btnDynamicHeartBg,
            @NonNull AppCompatImageView btnDynamicJoy,
            @NonNull AppCompatImageView btnDynamicJoyBg,
            @NonNull ImageView btnDynamicMoreEmojis,
            @NonNull AppCompatImageView btnDynamicRocket,
            @NonNull AppCompatImageView btnDynamicRocketBg,
            @NonNull AppCompatImageView btnDynamicTada,
            @NonNull AppCompatImageView btnDynamicTadaBg,
            @NonNull AppCompatImageView btnDynamicThumbup,
            @NonNull AppCompatImageView btnDynamicThumbupBg, @NonNull TextView btnFaster,
            @NonNull ImageView btnHeart, @NonNull ImageView btnJoy,
            @NonNull ImageView btnMoreEmojis, @NonNull TextView btnNo,
            @NonNull ImageView btnOpenMouth, @NonNull TextView btnRaiseHand,
            @NonNull TextView btnSlower, @NonNull ImageView btnTada,
            @NonNull ImageView btnThumbup, @NonNull TextView btnYes, @NonNull FrameLayout coffeeBg,
            @NonNull LinearLayout dynamicEmojisParent, @NonNull FrameLayout dynamicMoreArea,
            @NonNull AppCompatTextView dynamicReactionsHint,
            @NonNull AppCompatTextView dynamicReactionsTitle,
            @NonNull LinearLayout emojis, @NonNull LinearLayout emojis1,
            @NonNull LinearLayout emojisParent, @NonNull FrameLayout fasterBg,
            @NonNull LinearLayout feedbacks, @NonNull FrameLayout moreArea,
            @NonNull FrameLayout noBg, @NonNull AppCompatTextView normalReactionsTitle,
            @NonNull LinearLayout raiseHandBg, @NonNull FrameLayout slowerBg,
            @NonNull FrameLayout yesBg) {
        this.rootView = rootView;
        this.audioIconForClap = audioIconForClap;
        this.btnClap = btnClap;
        this.btnCoffee = btnCoffee;
        this.btnDynamicBalloon = btnDynamicBalloon;
        this.btnDynamicBalloonBg = btnDynamicBalloonBg;
        this.btnDynamicHeart = btnDynamicHeart;
        this.btnDynamicHeartBg = btnDynamicHeartBg;
        this.btnDynamicJoy = btnDynamicJoy;
        this.btnDynamicJoyBg = btnDynamicJoyBg;
        this.btnDynamicMoreEmojis = btnDynamicMoreEmojis;
        this.btnDynamicRocket = btnDynamicRocket;
        this.btnDynamicRocketBg = btnDynamicRocketBg;
        this.btnDynamicTada = btnDynamicTada;
        this.btnDynamicTadaBg = btnDynamicTadaBg;
        this.btnDynamicThumbup = btnDynamicThumbup;
        this.btnDynamicThumbupBg = btnDynamicThumbupBg;
        this.btnFaster = btnFaster;
        this.btnHeart = btnHeart;
        this.btnJoy = btnJoy;
        this.btnMoreEmojis = btnMoreEmojis;
        this.btnNo = btnNo;
        this.btnOpenMouth = btnOpenMouth;
        this.btnRaiseHand = btnRaiseHand;
        this.btnSlower = btnSlower;
        this.btnTada = btnTada;
        this.btnThumbup = btnThumbup;
        this.btnYes = btnYes;
        this.coffeeBg = coffeeBg;
        this.dynamicEmojisParent = dynamicEmojisParent;
        this.dynamicMoreArea = dynamicMoreArea;
        this.dynamicReactionsHint = dynamicReactionsHint;
        this.dynamicReactionsTitle = dynamicReactionsTitle;
        this.emojis = emojis;
        this.emojis1 = emojis1;
        this.emojisParent = emojisParent;
        this.fasterBg = fasterBg;
        this.feedbacks = feedbacks;
        this.moreArea = moreArea;
        this.noBg = noBg;
        this.normalReactionsTitle = normalReactionsTitle;
        this.raiseHandBg = raiseHandBg;
        this.slowerBg = slowerBg;
        this.yesBg = yesBg;
    }

    /**
     * The covariant return type lets callers use the root as a LinearLayout without casting it
     * themselves.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach, so the root gets no layout parameters from a parent
     * and the caller must add it to a hierarchy itself.
     */
    @NonNull
    public static ZmEmojiReactionSendingPanelMultiTaskBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is dereferenced below to
     * add the new root.
     */
    @NonNull
    public static ZmEmojiReactionSendingPanelMultiTaskBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed instead of attachToParent so that LayoutInflater returns the inflated
        // root itself and not the parent, while a non-null parent still supplies the root's layout
        // parameters.
        View root = inflater.inflate(R.layout.zm_emoji_reaction_sending_panel_multi_task, parent, false);
        if (attachToParent) {
            // The view is attached before bind runs, so binding sees the same tree whether or not
            // attaching was requested.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose tree holds all the required ids, whether it was inflated here or
     * elsewhere. rootView itself must be a LinearLayout, or the cast in the return throws
     * ClassCastException after every lookup has passed.
     */
    @NonNull
    public static ZmEmojiReactionSendingPanelMultiTaskBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the first missing child view can be reported.
        int id;
        // Each failed lookup breaks out of this labelled block, which skips the return and falls
        // through to the throw below with id still holding the missing view's resource id.
        missingId: {
            // The order of these lookups decides which id is reported when several are absent. If
            // both btnClap and yesBg were missing, id would be R.id.btnClap at the break, and
            // yesBg would never be checked.
            id = R.id.audioIconForClap;
            // findChildViewById is generic, so its result is cast to the declared local type on
            // assignment. A view of the wrong class under this id fails with ClassCastException
            // instead of the missing-view message.
            AppCompatImageView audioIconForClap = ViewBindings.findChildViewById(rootView, id);
            if (audioIconForClap == null) {
                break missingId;
            }

            id = R.id.btnClap;
            ImageView btnClap = ViewBindings.findChildViewById(rootView, id);
            if (btnClap == null) {
                break missingId;
            }

            id = R.id.btnCoffee;
            TextView btnCoffee = ViewBindings.findChildViewById(rootView, id);
            if (btnCoffee == null) {
                break missingId;
            }

            id = R.id.btnDynamicBalloon;
            AppCompatImageView btnDynamicBalloon = ViewBindings.findChildViewById(rootView, id);
            if (btnDynamicBalloon == null) {
                break missingId;
            }

            id = R.id.btnDynamicBalloonBg;
            AppCompatImageView btnDynamicBalloonBg = ViewBindings.findChildViewById(rootView, id);
            if (btnDynamicBalloonBg == null) {
                break missingId;
            }

            id = R.id.btnDynamicHeart;
            AppCompatImageView btnDynamicHeart = ViewBindings.findChildViewById(rootView, id);
            if (btnDynamicHeart == null) {
                break missingId;
            }

            id = R.id.btnDynamicHeartBg;
            AppCompatImageView btnDynamicHeartBg = ViewBindings.findChildViewById(rootView, id);
            if (btnDynamicHeartBg == null) {
                break missingId;
            }

            id = R.id.btnDynamicJoy;
            AppCompatImageView btnDynamicJoy = ViewBindings.findChildViewById(rootView, id);
            if (btnDynamicJoy == null) {
                break missingId;
            }

            id = R.id.btnDynamicJoyBg;
            AppCompatImageView btnDynamicJoyBg = ViewBindings.findChildViewById(rootView, id);
            if (btnDynamicJoyBg == null) {
                break missingId;
            }

            id = R.id.btnDynamicMoreEmojis;
            ImageView btnDynamicMoreEmojis = ViewBindings.findChildViewById(rootView, id);
            if (btnDynamicMoreEmojis == null) {
                break missingId;
            }

            id = R.id.btnDynamicRocket;
            AppCompatImageView btnDynamicRocket = ViewBindings.findChildViewById(rootView, id);
            if (btnDynamicRocket == null) {
                break missingId;
            }

            id = R.id.btnDynamicRocketBg;
            AppCompatImageView btnDynamicRocketBg = ViewBindings.findChildViewById(rootView, id);
            if (btnDynamicRocketBg == null) {
                break missingId;
            }

            id = R.id.btnDynamicTada;
            AppCompatImageView btnDynamicTada = ViewBindings.findChildViewById(rootView, id);
            if (btnDynamicTada == null) {
                break missingId;
            }

            id = R.id.btnDynamicTadaBg;
            AppCompatImageView btnDynamicTadaBg = ViewBindings.findChildViewById(rootView, id);
            if (btnDynamicTadaBg == null) {
                break missingId;
            }

            id = R.id.btnDynamicThumbup;
            AppCompatImageView btnDynamicThumbup = ViewBindings.findChildViewById(rootView, id);
            if (btnDynamicThumbup == null) {
                break missingId;
            }

            id = R.id.btnDynamicThumbupBg;
            AppCompatImageView btnDynamicThumbupBg = ViewBindings.findChildViewById(rootView, id);
            if (btnDynamicThumbupBg == null) {
                break missingId;
            }

            id = R.id.btnFaster;
            TextView btnFaster = ViewBindings.findChildViewById(rootView, id);
            if (btnFaster == null) {
                break missingId;
            }

            id = R.id.btnHeart;
            ImageView btnHeart = ViewBindings.findChildViewById(rootView, id);
            if (btnHeart == null) {
                break missingId;
            }

            id = R.id.btnJoy;
            ImageView btnJoy = ViewBindings.findChildViewById(rootView, id);
            if (btnJoy == null) {
                break missingId;
            }

            id = R.id.btnMoreEmojis;
            ImageView btnMoreEmojis = ViewBindings.findChildViewById(rootView, id);
            if (btnMoreEmojis == null) {
                break missingId;
            }

            id = R.id.btnNo;
            TextView btnNo = ViewBindings.findChildViewById(rootView, id);
            if (btnNo == null) {
                break missingId;
            }

            id = R.id.btnOpenMouth;
            ImageView btnOpenMouth = ViewBindings.findChildViewById(rootView, id);
            if (btnOpenMouth == null) {
                break missingId;
            }

            id = R.id.btnRaiseHand;
            TextView btnRaiseHand = ViewBindings.findChildViewById(rootView, id);
            if (btnRaiseHand == null) {
                break missingId;
            }

            id = R.id.btnSlower;
            TextView btnSlower = ViewBindings.findChildViewById(rootView, id);
            if (btnSlower == null) {
                break missingId;
            }

            id = R.id.btnTada;
            ImageView btnTada = ViewBindings.findChildViewById(rootView, id);
            if (btnTada == null) {
                break missingId;
            }

            id = R.id.btnThumbup;
            ImageView btnThumbup = ViewBindings.findChildViewById(rootView, id);
            if (btnThumbup == null) {
                break missingId;
            }

            id = R.id.btnYes;
            TextView btnYes = ViewBindings.findChildViewById(rootView, id);
            if (btnYes == null) {
                break missingId;
            }

            id = R.id.coffeeBg;
            FrameLayout coffeeBg = ViewBindings.findChildViewById(rootView, id);
            if (coffeeBg == null) {
                break missingId;
            }

            // This resource id is in snake_case while the field is camelCase, and the same is true
            // of dynamic_reactions_hint, dynamic_reactions_title, emojis_parent and
            // normal_reactions_title. Renaming either side means editing this method as well.
            id = R.id.dynamic_emojis_parent;
            LinearLayout dynamicEmojisParent = ViewBindings.findChildViewById(rootView, id);
            if (dynamicEmojisParent == null) {
                break missingId;
            }

            id = R.id.dynamicMoreArea;
            FrameLayout dynamicMoreArea = ViewBindings.findChildViewById(rootView, id);
            if (dynamicMoreArea == null) {
                break missingId;
            }

            id = R.id.dynamic_reactions_hint;
            AppCompatTextView dynamicReactionsHint = ViewBindings.findChildViewById(rootView, id);
            if (dynamicReactionsHint == null) {
                break missingId;
            }

            id = R.id.dynamic_reactions_title;
            AppCompatTextView dynamicReactionsTitle = ViewBindings.findChildViewById(rootView, id);
            if (dynamicReactionsTitle == null) {
                break missingId;
            }

            id = R.id.emojis;
            LinearLayout emojis = ViewBindings.findChildViewById(rootView, id);
            if (emojis == null) {
                break missingId;
            }

            id = R.id.emojis1;
            LinearLayout emojis1 = ViewBindings.findChildViewById(rootView, id);
            if (emojis1 == null) {
                break missingId;
            }

            id = R.id.emojis_parent;
            LinearLayout emojisParent = ViewBindings.findChildViewById(rootView, id);
            if (emojisParent == null) {
                break missingId;
            }

            id = R.id.fasterBg;
            FrameLayout fasterBg = ViewBindings.findChildViewById(rootView, id);
            if (fasterBg == null) {
                break missingId;
            }

            id = R.id.feedbacks;
            LinearLayout feedbacks = ViewBindings.findChildViewById(rootView, id);
            if (feedbacks == null) {
                break missingId;
            }

            id = R.id.moreArea;
            FrameLayout moreArea = ViewBindings.findChildViewById(rootView, id);
            if (moreArea == null) {
                break missingId;
            }

            id = R.id.noBg;
            FrameLayout noBg = ViewBindings.findChildViewById(rootView, id);
            if (noBg == null) {
                break missingId;
            }

            id = R.id.normal_reactions_title;
            AppCompatTextView normalReactionsTitle = ViewBindings.findChildViewById(rootView, id);
            if (normalReactionsTitle == null) {
                break missingId;
            }

            id = R.id.raiseHandBg;
            LinearLayout raiseHandBg = ViewBindings.findChildViewById(rootView, id);
            if (raiseHandBg == null) {
                break missingId;
            }

            id = R.id.slowerBg;
            FrameLayout slowerBg = ViewBindings.findChildViewById(rootView, id);
            if (slowerBg == null) {
                break missingId;
            }

            // This is the last lookup; getting past it means every local passed to the constructor
            // below holds a non-null view.
            id = R.id.yesBg;
            FrameLayout yesBg = ViewBindings.findChildViewById(rootView, id);
            if (yesBg == null) {
                break missingId;
            }

            // Reached only when all forty-three lookups succeeded. Arguments must follow the
            // constructor's parameter order exactly, and because many neighbours share a type,
            // swapping two of them would still compile while binding the wrong view to a field.
            return new ZmEmojiReactionSendingPanelMultiTaskBinding((LinearLayout) rootView,
                    audioIconForClap, btnClap, btnCoffee, btnDynamicBalloon, btnDynamicBalloonBg,
                    btnDynamicHeart, btnDynamicHeartBg, btnDynamicJoy, btnDynamicJoyBg,
                    btnDynamicMoreEmojis, btnDynamicRocket, btnDynamicRocketBg, btnDynamicTada,
                    btnDynamicTadaBg, btnDynamicThumbup, btnDynamicThumbupBg, btnFaster, btnHeart,
                    btnJoy, btnMoreEmojis, btnNo, btnOpenMouth, btnRaiseHand, btnSlower, btnTada,
                    btnThumbup, btnYes, coffeeBg, dynamicEmojisParent, dynamicMoreArea,
                    dynamicReactionsHint, dynamicReactionsTitle, emojis, emojis1, emojisParent,
                    fasterBg, feedbacks, moreArea, noBg, normalReactionsTitle, raiseHandBg,
                    slowerBg, yesBg);
        }
        // id still holds the value set just before the failed lookup, so getResourceName yields a
        // name of the form package:id/entry, ending in id/btnCoffee if btnCoffee was the first
        // absent view.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is thrown rather than returned as null, in keeping with the @NonNull
        // return. Nothing in this class catches it, so an incomplete layout fails at bind time and
        // not later when a field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
