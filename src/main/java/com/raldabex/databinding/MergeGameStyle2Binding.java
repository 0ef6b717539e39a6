/*
 * Binds a compact game entry layout to one GameBaseInfo. setGameBaseInfo stores the object and
 * sets bit 0x1, and invalidateAll sets bit 0x2. executeBindings takes and clears the bits under a
 * lock, then copies icon, tag, name, downloads, size, version and rebate onto the mapped views. A
 * null tag or rebate hides its view, and the static bind checks the root's layout tag before
 * constructing the binding.
 */
package com.raldabex.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import com.raldabex.module.common.GameBaseInfo;
import com.raldabex.widget.ImageViewAttrAdapter;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class MergeGameStyle2Binding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	private static final android.util.SparseIntArray sparseIncludes = null;

	private final android.widget.LinearLayout rootLayout;
	private final android.widget.ImageView gameIconView;
	private final android.widget.TextView tagView;
	private final android.widget.TextView nameView;
	private final android.widget.TextView downloadsView;
	private final android.widget.TextView sizeView;
	private final android.widget.TextView versionView;
	private final android.widget.TextView rebateView;

	// variables
	private GameBaseInfo gameBaseInfo;

	/**
	 * Holds all bits until the constructor's invalidateAll replaces the value with 0x2.
	 */
	private long dirtyFlags = -1l;

	public MergeGameStyle2Binding(android.databinding.DataBindingComponent bindingComponent,
			android.view.View root) {
		super(bindingComponent, root, 0);
		// Boolean.FALSE unboxes to false, so the print never runs; only the class reference
		// remains.
		if (Boolean.FALSE)
			System.out.println(AntilazyLoad.class);

		// Slots 0 to 7 hold, in order, the root layout, the icon, and the tag, name, downloads,
		// size, version and rebate views.
		final Object[] bindings = mapBindings(bindingComponent, root, 8, includedLayouts,
				sparseIncludes);
		rootLayout = (android.widget.LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		gameIconView = (android.widget.ImageView) bindings[1];
		this.gameIconView.setTag(null);
		tagView = (android.widget.TextView) bindings[2];
		this.tagView.setTag(null);
		nameView = (android.widget.TextView) bindings[3];
		this.nameView.setTag(null);
		downloadsView = (android.widget.TextView) bindings[4];
		this.downloadsView.setTag(null);
		sizeView = (android.widget.TextView) bindings[5];
		this.sizeView.setTag(null);
		versionView = (android.widget.TextView) bindings[6];
		this.versionView.setTag(null);
		rebateView = (android.widget.TextView) bindings[7];
		this.rebateView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x2 alone drives a full pass, because executeBindings tests only the combined mask
			// 0x3.
			dirtyFlags = 0x2l;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Only id 22 is accepted; any other id returns false, and a non-GameBaseInfo object throws
		// ClassCastException.
		if (22 == variableId) {
			setGameBaseInfo((GameBaseInfo) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setGameBaseInfo(GameBaseInfo gameBaseInfo) {
		// The object is stored before its bit is set, so a pass that sees 0x1 always reads this
		// value.
		this.gameBaseInfo = gameBaseInfo;
		synchronized (this) {
			dirtyFlags |= 0x1l;
		}
		notifyPropertyChanged(22);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Snapshot and clear under the setters' lock, so a change made during this pass schedules
		// another one.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		int gameBaseInfoTagVisbility = 0;
		java.lang.String gameBaseInfoRebate = null;
		java.lang.String gameBaseInfoGameIcon = null;
		java.lang.String gameBaseInfoVersion = null;
		com.raldabex.module.common.GameBaseInfo gameBaseInfo = this.gameBaseInfo;
		int gameBaseInfoRebateVisbility = 0;
		java.lang.String gameBaseInfoSize = null;
		java.lang.String gameBaseInfoGameName = null;
		boolean gameBaseInfoRebateNull = false;
		boolean gameBaseInfoTagNull = false;
		java.lang.String gameBaseInfoTag = null;
		java.lang.String gameBaseInfoDownloads = null;

		if ((dirtyFlags & 0x3l) != 0) {
			// A null gameBaseInfo leaves every string null, which hides the tag and rebate views
			// and blanks the texts, except version, which the String.valueOf below turns into the
			// text null.
			if (gameBaseInfo != null) {
				// read gameBaseInfo.gameIcon
				gameBaseInfoGameIcon = gameBaseInfo.getGameIcon();
				// read gameBaseInfo.downloads
				gameBaseInfoDownloads = gameBaseInfo.getDownloads();
				// read gameBaseInfo.gameName
				gameBaseInfoGameName = gameBaseInfo.getGameName();
				// read gameBaseInfo.rebate
				gameBaseInfoRebate = gameBaseInfo.getRebate();
				// read gameBaseInfo.tag
				gameBaseInfoTag = gameBaseInfo.getTag();
				// read gameBaseInfo.version
				gameBaseInfoVersion = gameBaseInfo.getVersion();
				// read gameBaseInfo.size
				gameBaseInfoSize = gameBaseInfo.getSize();
			}
			// Visibility follows only null checks, so an empty rebate or tag string still counts
			// as present and keeps its view VISIBLE.
			gameBaseInfoRebateNull = (gameBaseInfoRebate == null);
			gameBaseInfoTagNull = (gameBaseInfoTag == null);
			// String.valueOf turns a null version into the text null, so a missing version shows
			// as null rather than as an empty view.
			gameBaseInfoVersion = java.lang.String.valueOf(gameBaseInfoVersion);
			if ((dirtyFlags & 0x3) != 0) {
				if (gameBaseInfoRebateNull) {
					dirtyFlags |= 0x8;
				} else {
					dirtyFlags |= 0x4;
				}
			}
			gameBaseInfoRebateVisbility = (gameBaseInfoRebateNull) ? View.GONE : View.VISIBLE;
			if ((dirtyFlags & 0x3) != 0) {
				if (gameBaseInfoTagNull) {
					dirtyFlags |= 0x20;
				} else {
					dirtyFlags |= 0x10;
				}
			}
			gameBaseInfoTagVisbility = (gameBaseInfoTagNull) ? View.GONE : View.VISIBLE;
		}
		if ((dirtyFlags & 0x3l) != 0) {
			// ImageViewAttrAdapter.getInternetImage(gameIconView,
			// gameBaseInfoGameIcon)
			ImageViewAttrAdapter.getInternetImage(gameIconView, gameBaseInfoGameIcon);
			TextViewBindingAdapter.setText(this.tagView, gameBaseInfoTag);
			this.tagView.setVisibility(gameBaseInfoTagVisbility);
			TextViewBindingAdapter.setText(this.nameView, gameBaseInfoGameName);
			TextViewBindingAdapter.setText(this.downloadsView, gameBaseInfoDownloads);
			TextViewBindingAdapter.setText(this.sizeView, gameBaseInfoSize);
			TextViewBindingAdapter.setText(this.versionView, gameBaseInfoVersion);
			this.rebateView.setVisibility(gameBaseInfoRebateVisbility);
			TextViewBindingAdapter.setText(this.rebateView, gameBaseInfoRebate);
		}
	}

	public static MergeGameStyle2Binding bind(android.view.View view,
			android.databinding.DataBindingComponent bindingComponent) {
		// Any root without the tag layout/merge_game_style2_0 throws before a binding is built.
		if (!"layout/merge_game_style2_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new MergeGameStyle2Binding(bindingComponent, view);
	}

}
