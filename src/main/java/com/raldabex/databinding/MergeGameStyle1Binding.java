/*
 * Binds one game entry's layout to a GameBaseInfo plus download state. The setters store values
 * and set dirty bits, and executeBindings later takes and clears those bits in one step, then
 * pushes only the affected text, visibility and progress values onto the views. Bit 0x1 tracks
 * gameBaseInfo, 0x2 downloading, 0x4 progress, 0x8 maxProgress, and 0x20 stands for a full
 * refresh, so every section also runs when 0x20 is set. The constructor maps the views by binding
 * index, and the static bind checks the root's layout tag before building one.
 */
package com.raldabex.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import com.raldabex.R;
import com.raldabex.module.common.GameBaseInfo;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class MergeGameStyle1Binding extends ViewDataBinding {

	/**
	 * Both are null, so mapBindings gets no included layouts and no id-to-index table.
	 */
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	private static final android.util.SparseIntArray sparseIncludes = null;

	private final android.widget.LinearLayout rootLayout;
	private final android.widget.TextView gameNameView;
	private final android.widget.TextView firstAwardView;
	private final android.widget.TextView sizeView;
	private final android.widget.TextView downloadsView;
	public final android.widget.TextView progressText;
	public final android.widget.ProgressBar progressBar;
	public final android.widget.TextView maxText;
	private final android.widget.LinearLayout giftsLayout;
	public final android.widget.TextView gameBriefView;

	// variables
	private GameBaseInfo gameBaseInfo;
	private boolean downloading;
	private int progress;
	private int maxProgress;
	private int speed;

	/**
	 * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x20, so the
	 * first executeBindings fills all views.
	 */
	private long dirtyFlags = -1l;

	public MergeGameStyle1Binding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
		super(bindingComponent, root, 0);
		// Boolean.FALSE unboxes to false, so this print never runs; the branch only leaves a
		// reference to AntilazyLoad in the constructor.
		if (Boolean.FALSE)
			System.out.println(AntilazyLoad.class);

		// The returned array holds the layout's 10 views by binding index, and the casts below
		// rely on that order: index 0 is the root LinearLayout, 6 a LinearLayout, 7 the
		// ProgressBar, and the rest TextViews.
		final Object[] bindings = mapBindings(bindingComponent, root, 10, includedLayouts, sparseIncludes);
		progressText = (android.widget.TextView) bindings[8];
		// Each mapped view's tag is cleared once the view has been read into its field.
		this.progressText.setTag(null);
		progressBar = (android.widget.ProgressBar) bindings[7];
		this.progressBar.setTag(null);
		maxText = (android.widget.TextView) bindings[9];
		this.maxText.setTag(null);
		rootLayout = (android.widget.LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		gameNameView = (android.widget.TextView) bindings[1];
		this.gameNameView.setTag(null);
		firstAwardView = (android.widget.TextView) bindings[2];
		this.firstAwardView.setTag(null);
		sizeView = (android.widget.TextView) bindings[3];
		this.sizeView.setTag(null);
		downloadsView = (android.widget.TextView) bindings[4];
		this.downloadsView.setTag(null);
		giftsLayout = (android.widget.LinearLayout) bindings[6];
		this.giftsLayout.setTag(null);
		gameBriefView = (android.widget.TextView) bindings[5];
		this.gameBriefView.setTag(null);
		// Attaches this binding to the root view; invalidateAll then queues the first full bind.
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Overwrites rather than ORs, because 0x20 alone is enough: every section in
			// executeBindings tests a mask that includes 0x20.
			dirtyFlags = 0x20l;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Any set bit, including a lone 0x20, means executeBindings still has work to do.
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Unmatched ids leave the binding unchanged and return false. A wrong object type throws
		// ClassCastException, and a null for downloading, progress or maxProgress throws
		// NullPointerException when unboxed.
		if (22 == variableId) {
			setGameBaseInfo((GameBaseInfo) variable);
		} else if (31 == variableId) {
			setDownloading((Boolean) variable);
		} else if (58 == variableId) {
			setProgress((Integer) variable);
		} else if (18 == variableId) {
			setMaxProgress((Integer) variable);
		} else if (25 == variableId) {
			setSpeed((Integer) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setGameBaseInfo(GameBaseInfo gameBaseInfo) {
		// The field is written before the bit is set, so the next pass that sees 0x1 reads this
		// value. notifyPropertyChanged(22) informs listeners of id 22, and requestRebind schedules
		// the pass.
		this.gameBaseInfo = gameBaseInfo;
		synchronized (this) {
			dirtyFlags |= 0x1l;
		}
		notifyPropertyChanged(22);
		super.requestRebind();
	}

	public void setDownloading(boolean downloading) {
		this.downloading = downloading;
		synchronized (this) {
			dirtyFlags |= 0x2l;
		}
		notifyPropertyChanged(31);
		super.requestRebind();
	}

	public void setProgress(int progress) {
		this.progress = progress;
		synchronized (this) {
			dirtyFlags |= 0x4l;
		}
		notifyPropertyChanged(58);
		super.requestRebind();
	}

	public void setMaxProgress(int maxProgress) {
		this.maxProgress = maxProgress;
		synchronized (this) {
			dirtyFlags |= 0x8l;
		}
		notifyPropertyChanged(18);
		super.requestRebind();
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		// Copies and clears the bits under the same lock the setters use. A setter that runs while
		// the views below are being updated sets its bit again and gets its own later pass instead
		// of being lost.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// Every input is read once into a local, so all views in this pass see one consistent
		// snapshot.
		com.raldabex.module.common.GameBaseInfo gameBaseInfo = this.gameBaseInfo;
		String gameBaseInfoSize = null;
		boolean gameBaseInfoHasGifts = false;
		boolean downloading = this.downloading;
		int progressMax = this.progress;
		int maxProgressPercent = this.maxProgress;
		java.lang.String maxPercent = null;
		java.lang.String progressPercent = null;
		int gameBaseInfoHasFirstAwardVisbility = 0;
		int gameBaseInfoHasGiftsVisbility = 0;
		int downloadingDescripVisbility = 0;
		int downloadingGiftsLayoutVisbility = 0;
		java.lang.String gameBaseInfoGamebrief = null;
		java.lang.String gameBaseInfoGameName = null;
		java.lang.String gameBaseInfoVersion = null;
		java.lang.String gameBaseInfoDownloadsText = null;
		java.lang.String gameBaseInfoDownloads = null;
		boolean gameBaseInfoHasFirstAward = false;

		// 0x21 matches a new gameBaseInfo or a full refresh. With a null gameBaseInfo the strings
		// stay null and both booleans stay false, so the views driven by hasGifts and
		// hasFirstAward become GONE.
		if ((dirtyFlags & 0x21l) != 0) {
			if (gameBaseInfo != null) {
				// read gameBaseInfo.size
				gameBaseInfoSize = gameBaseInfo.getSize();
				// read gameBaseInfo.version
				gameBaseInfoVersion = gameBaseInfo.getVersion();
				// read gameBaseInfo.gameName
				gameBaseInfoGameName = gameBaseInfo.getGameName();
				// read gameBaseInfo.downloads
				gameBaseInfoDownloads = gameBaseInfo.getDownloads();
				// read gameBaseInfo.hasGifts
				gameBaseInfoHasGifts = gameBaseInfo.isHasGifts();
				// read gameBaseInfo.gamebrief
				gameBaseInfoGamebrief = gameBaseInfo.getGamebrief();
				// read gameBaseInfo.hasFirstAward
				gameBaseInfoHasFirstAward = gameBaseInfo.isHasFirstAward();
			}
			if ((dirtyFlags & 0x21) != 0) {
				if (gameBaseInfoHasGifts) {
					dirtyFlags |= 0x80;
				} else {
					dirtyFlags |= 0x40;
				}
			}
			// gameBaseInfo.downloads + "  "
			// gameBaseInfo.downloads + "  " + gameBaseInfo.size
			// gameBaseInfo.downloads + "  " + gameBaseInfo.size + "  "
			// gameBaseInfo.downloads + "  " + gameBaseInfo.size + "  " +
			// gameBaseInfo.version
			gameBaseInfoDownloadsText = gameBaseInfoDownloads;
			// String concatenation turns null parts into the text null. For example, downloads
			// 300, size 12M and version 1.0 give "300  12M  1.0", and a null gameBaseInfo gives
			// "null  null  null".
			gameBaseInfoDownloadsText = (gameBaseInfoDownloadsText) + ("  ");
			gameBaseInfoDownloadsText = (gameBaseInfoDownloadsText) + (gameBaseInfoSize);
			gameBaseInfoDownloadsText = (gameBaseInfoDownloadsText) + ("  ");
			gameBaseInfoDownloadsText = (gameBaseInfoDownloadsText) + (gameBaseInfoVersion);
			if ((dirtyFlags & 0x21) != 0) {
				if (gameBaseInfoHasFirstAward) {
					dirtyFlags |= 0x8000;
				} else {
					dirtyFlags |= 0x4000;
				}
			}
			gameBaseInfoHasFirstAwardVisbility = (gameBaseInfoHasFirstAward) ? View.VISIBLE
					: View.GONE;
			gameBaseInfoHasGiftsVisbility = (gameBaseInfoHasGifts) ? View.VISIBLE
					: View.GONE;
		}
		// 0x22 matches downloading or a full refresh. While downloading, the gifts layout shows
		// and the brief hides; otherwise it is the reverse.
		if ((dirtyFlags & 0x22l) != 0) {
			if ((dirtyFlags & 0x22l) != 0) {
				if (downloading) {
					dirtyFlags |= 0x200l;
					dirtyFlags |= 0x800l;
				} else {
					dirtyFlags |= 0x100l;
					dirtyFlags |= 0x400l;
				}
			}
			downloadingDescripVisbility = (downloading) ? View.GONE : View.VISIBLE;
			downloadingGiftsLayoutVisbility = (downloading) ? View.VISIBLE : View.GONE;
		}
		if ((dirtyFlags & 0x24l) != 0) {
			if ((dirtyFlags & 0x24) != 0) {
				if (progressMax <= 0) {
					dirtyFlags |= 0x2000;
				} else {
					dirtyFlags |= 0x1000;
				}
			}
			// Progress is shown in whole mebibytes by truncating integer division: 5,242,880 gives
			// 5M and 1,048,575 gives 0M. Zero or a negative value shows the connecting string from
			// resources instead.
			progressPercent = (progressMax <= 0) ? progressText.getResources().getString(
					R.string.connecting) : (Math.round(progressMax) / (1024 * 1024) + "M");
		}
		if ((dirtyFlags & 0x28l) != 0) {
			if ((dirtyFlags & 0x28l) != 0) {
				// The maximum uses the same truncating division with no guard, so 0 shows as 0M.
				maxPercent = maxProgressPercent / (1024 * 1024) + "M";
			}
		}
		// The text and the bar position change together whenever progress or a full refresh is
		// pending.
		if ((dirtyFlags & 0x24l) != 0) {
			// TextViewBindingAdapter.setText(progressText, progressPercent)
			// progressBar.setProgress(progressMax)
			TextViewBindingAdapter.setText(this.progressText, progressPercent);
			progressBar.setProgress(progressMax);
		}
		// setMax gets the raw maxProgress value, so the bar fill is progress over maxProgress
		// while the labels show truncated megabytes.
		if ((dirtyFlags & 0x28l) != 0) {
			// progressBar.setMax(maxProgressPercent)
			// TextViewBindingAdapter.setText(maxText, maxPercent)
			progressBar.setMax(maxProgressPercent);

			TextViewBindingAdapter.setText(this.maxText, maxPercent);
		}
		if ((dirtyFlags & 0x21l) != 0) {
			// TextViewBindingAdapter.setText(gameNameView,
			// gameBaseInfoGameName)
			// firstAwardView.setVisibility(gameBaseInfoHasGiftsVisbility)
			// sizeView.setVisibility(gameBaseInfoHasFirstAwardVisbility)
			// TextViewBindingAdapter.setText(downloadsView,
			// gameBaseInfoDownloadsText)
			// TextViewBindingAdapter.setText(gameBriefView,
			// gameBaseInfoGamebrief)
			TextViewBindingAdapter.setText(this.gameNameView, gameBaseInfoGameName);
			this.firstAwardView.setVisibility(gameBaseInfoHasGiftsVisbility);
			this.sizeView.setVisibility(gameBaseInfoHasFirstAwardVisbility);
			TextViewBindingAdapter.setText(this.downloadsView,
					gameBaseInfoDownloadsText);
			TextViewBindingAdapter.setText(this.gameBriefView, gameBaseInfoGamebrief);
		}
		// The brief's text comes from the 0x21 section but its visibility from downloading, so the
		// two change independently.
		if ((dirtyFlags & 0x22l) != 0) {
			this.giftsLayout.setVisibility(downloadingGiftsLayoutVisbility);
			this.gameBriefView.setVisibility(downloadingDescripVisbility);
		}
	}

	public static MergeGameStyle1Binding bind(android.view.View view,
			android.databinding.DataBindingComponent bindingComponent) {
		// The root must carry the tag layout/merge_game_style1_0; any other tag, including none,
		// throws before a binding is created.
		if (!"layout/merge_game_style1_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new MergeGameStyle1Binding(bindingComponent, view);
	}

}
