/*
 * Binds the seven child views of the zm_mm_slash_command_item layout, rooted in a LinearLayout, to
 * typed final fields. inflate creates the tree and passes its root to bind. bind resolves each
 * slash_command_item_* id in order and constructs the instance only when all of them are found.
 * The first missing id ends the lookups with a NullPointerException naming it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;

/**
 * Each inflation needs its own instance; the fields point into the one view tree that was given to
 * bind.
 */
public final class ZmMmSlashCommandItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView slashCommandItemCommand;

  @NonNull
  public final TextView slashCommandItemCommandPrefix;

  @NonNull
  public final TextView slashCommandItemDec;

  @NonNull
  public final TextView slashCommandItemOwner;

  /**
   * The AvatarView type is applied by the generic lookup in bind, so another class under this id
   * fails there with ClassCastException.
   */
  @NonNull
  public final AvatarView slashCommandItemOwnerAvatar;

  @NonNull
  public final LinearLayout slashCommandItemOwnerLinear;

  /**
   * Typed as plain View, so any view class under slash_command_item_top_blank satisfies bind.
   */
  @NonNull
  public final View slashCommandItemTopBlank;

  /**
   * Private and reached only from bind, which has null-checked all seven views first.
   */
  private ZmMmSlashCommandItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView slashCommandItemCommand, @NonNull TextView slashCommandItemCommandPrefix,
      @NonNull TextView slashCommandItemDec, @NonNull TextView slashCommandItemOwner,
      @NonNull AvatarView slashCommandItemOwnerAvatar,
      @NonNull LinearLayout slashCommandItemOwnerLinear, @NonNull View slashCommandItemTopBlank) {
    this.rootView = rootView;
    this.slashCommandItemCommand = slashCommandItemCommand;
    this.slashCommandItemCommandPrefix = slashCommandItemCommandPrefix;
    this.slashCommandItemDec = slashCommandItemDec;
    this.slashCommandItemOwner = slashCommandItemOwner;
    this.slashCommandItemOwnerAvatar = slashCommandItemOwnerAvatar;
    this.slashCommandItemOwnerLinear = slashCommandItemOwnerLinear;
    this.slashCommandItemTopBlank = slashCommandItemTopBlank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is unattached and gets no layout params from a container.
   */
  @NonNull
  public static ZmMmSlashCommandItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Giving parent with attachToParent false lets the inflater give the root layout params from
   * that parent while the caller does the attaching. attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ZmMmSlashCommandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.zm_mm_slash_command_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException for an absent id, or ClassCastException for a view or root of
   * another type; it never returns null.
   */
  @NonNull
  public static ZmMmSlashCommandItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before every lookup, so when the block is left by break it still holds the id
      // whose lookup returned null.
      id = R.id.slash_command_item_command;
      // findChildViewById checks only views beneath rootView, and for duplicated ids it returns
      // the first match in child order.
      TextView slashCommandItemCommand = ViewBindings.findChildViewById(rootView, id);
      if (slashCommandItemCommand == null) {
        break missingId;
      }

      id = R.id.slash_command_item_command_prefix;
      TextView slashCommandItemCommandPrefix = ViewBindings.findChildViewById(rootView, id);
      if (slashCommandItemCommandPrefix == null) {
        break missingId;
      }

      id = R.id.slash_command_item_dec;
      TextView slashCommandItemDec = ViewBindings.findChildViewById(rootView, id);
      if (slashCommandItemDec == null) {
        break missingId;
      }

      id = R.id.slash_command_item_owner;
      TextView slashCommandItemOwner = ViewBindings.findChildViewById(rootView, id);
      if (slashCommandItemOwner == null) {
        break missingId;
      }

      id = R.id.slash_command_item_owner_avatar;
      AvatarView slashCommandItemOwnerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (slashCommandItemOwnerAvatar == null) {
        break missingId;
      }

      id = R.id.slash_command_item_owner_linear;
      LinearLayout slashCommandItemOwnerLinear = ViewBindings.findChildViewById(rootView, id);
      if (slashCommandItemOwnerLinear == null) {
        break missingId;
      }

      id = R.id.slash_command_item_top_blank;
      View slashCommandItemTopBlank = ViewBindings.findChildViewById(rootView, id);
      if (slashCommandItemTopBlank == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the LinearLayout cast is the last check
      // made.
      return new ZmMmSlashCommandItemBinding((LinearLayout) rootView, slashCommandItemCommand,
          slashCommandItemCommandPrefix, slashCommandItemDec, slashCommandItemOwner,
          slashCommandItemOwnerAvatar, slashCommandItemOwnerLinear, slashCommandItemTopBlank);
    }
    // Example: if slash_command_item_owner_avatar is absent, the first four lookups succeed, id
    // stays at that fifth id, and getResourceName gives package:id/slash_command_item_owner_avatar
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
