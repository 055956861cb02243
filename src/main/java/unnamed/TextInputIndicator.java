/*
 * Manages the error and helper captions shown beneath a TextInputLayout. Enabling a caption
 * creates its TextView and adds it to an indicator row that is built on first use. Setting or
 * hiding text picks a target in captionNextState, and animateToState then moves captionState
 * there, either with a fade and slide or at once. Each change first cancels any running caption
 * animation, and the error view must exist through setErrorEnabled(true) before setErrorText is
 * called; the same holds for helper text.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;
import androidx.legacy.widget.Space;

import com.google.android.material.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

public final class TextInputIndicator {

  public final Context context;
  public final TextInputLayout textInputLayout;

  public LinearLayout indicatorArea;
  /**
   * Counts the caption views added to indicatorArea, frame captions included; removal hides the
   * row when the count reaches zero.
   */
  public int indicatorCount;
  public FrameLayout captionFrame;
  /**
   * Counts the captions held inside captionFrame; both the error view (type 0) and the helper view
   * (type 1) go there.
   */
  public int captionFrameCount;
  @Nullable
  public Animator captionAnimator;
  /**
   * The distance in pixels, read from a Material dimension, that a caption slides down while it
   * fades in.
   */
  public final float captionTranslationY;
  
  /**
   * captionState is the caption currently shown and captionNextState is the one last requested;
   * the two can differ while an animation runs.
   */
  public int captionState;
  public int captionNextState;
  public boolean errorEnabled;
  public TextView errorView;
  public int errorTextAppearance;
  public CharSequence errorMessage;
  public boolean helperEnabled;
  public TextView helperView;
  public int helperTextAppearance;
  public CharSequence helperMessage;
  public Typeface typeface;

  /**
   * Signals that we're not in any particular transition state.
   */
  private static final int STATE_NORMAL = 0;

  /**
   * Signals that we're transitioning to the error being shown.
   */
  private static final int STATE_ERROR_IN = 1;

  /**
   * Signals that we're transitioning to the helper text being shown.
   */
  private static final int STATE_HELPER_TEXT_IN = 2;

  /**
   * Signals that we're transitioning to the error being hidden.
   */
  private static final int STATE_ERROR_OUT = 1;

  /**
   * Captures the context and the slide distance once; no caption views are created until a caption
   * is enabled.
   */
  public TextInputIndicator(TextInputLayout textInputLayout) {
    context = textInputLayout.getContext();
    this.textInputLayout = textInputLayout;
    captionTranslationY = context.getResources().getDimensionPixelSize(
        R.dimen.design_textinput_caption_translate_y);
  }

  public void setErrorTextAppearance(@StyleRes int resId) {
    errorTextAppearance = resId;
    if (errorView != null) {
      // The resource id is stored even when no view exists, so setErrorEnabled applies it to the
      // view it creates later.
      TextViewCompat.setTextAppearance(errorView, resId);
    }
  }

  public void setErrorTextColor(@Nullable ColorStateList textColor) {
    if (errorView != null) {
      errorView.setTextColor(textColor);
    }
  }

  public void setHelperTextAppearance(@StyleRes int resId) {
    helperTextAppearance = resId;
    if (helperView != null) {
      TextViewCompat.setTextAppearance(helperView, resId);
    }
  }

  public void setHelperTextEnabled(boolean enabled) {
    if (helperEnabled == enabled) {
      return;
    }

    // Canceling first ends any running transition, which on Android also runs onAnimationEnd and
    // commits captionState before the views are swapped.
    cancelCaptionAnimator();

    if (enabled) {
      helperView = new AppCompatTextView(context);
      helperView.setId(R.id.textinput_helper_text);
      if (typeface != null) {
        helperView.setTypeface(typeface);
      }
      helperView.setVisibility(View.INVISIBLE);
      // Live region 1 is polite, so accessibility services announce text changes without
      // interrupting.
      ViewCompat.setAccessibilityLiveRegion(helperView, 1);
      setHelperTextAppearance(helperTextAppearance);
      // Type 1 counts as a frame caption, so the helper view is stacked in captionFrame with the
      // error view.
      addCaptionView(helperView, 1);
    } else {
      // The helper is hidden before removal, so captionState leaves the helper state while
      // helperView still exists.
      hideHelperText();
      removeCaptionView(helperView, 1);
      helperView = null;
      textInputLayout.refreshDrawableState();
    }
    helperEnabled = enabled;
  }

  public void setHelperTextColor(@Nullable ColorStateList textColor) {
    if (helperView != null) {
      helperView.setTextColor(textColor);
    }
  }

  public void setCaptionTypeface(Typeface typeface) {
    // The check compares references: only a different Typeface object is applied to the existing
    // views, and views created later get it when they are enabled.
    if (typeface != this.typeface) {
      this.typeface = typeface;
      applyTypeface(errorView, typeface);
      applyTypeface(helperView, typeface);
    }
  }

  public final boolean shouldAnimateCaption(TextView captionView, @Nullable CharSequence newCaptionText) {
    // Animate only when the layout is laid out, enabled and the caption changes
    return ViewCompat.isLaidOut(textInputLayout)
        && textInputLayout.isEnabled()
        && (captionNextState != captionState
            || captionView == null
            || !TextUtils.equals(captionView.getText(), newCaptionText));
  }

  public void setErrorText(CharSequence errorText) {
    cancelCaptionAnimator();
    errorMessage = errorText;
    errorView.setText(errorText);
    // When the error is already the current state, captionNextState keeps whatever target was last
    // requested.
    if (captionState != STATE_ERROR_IN) {
      captionNextState = STATE_ERROR_IN;
    }

    // The check runs after setText, so its text comparison always sees equal text; the change is
    // animated only when the state differs, and only while the layout is laid out and enabled.
    animateToState(captionState, captionNextState, shouldAnimateCaption(errorView, errorText));
  }

  public void setHelperText(CharSequence helperText) {
    cancelCaptionAnimator();
    helperMessage = helperText;
    helperView.setText(helperText);
    if (captionState != STATE_HELPER_TEXT_IN) {
      captionNextState = STATE_HELPER_TEXT_IN;
    }

    animateToState(captionState, captionNextState, shouldAnimateCaption(helperView, helperText));
  }

  public final void animateToState(
      final int previousState, final int newState, boolean animate) {
    if (animate) {
      AnimatorSet captionAnimatorSet = new AnimatorSet();
      // Stored so cancelCaptionAnimator can stop it; onAnimationEnd clears it again.
      this.captionAnimator = captionAnimatorSet;
      ArrayList<Animator> animators = new ArrayList<>();
      // Only enabled captions that match the previous or the new state get animators. With
      // previous 1 and new 2, the error fades out while the helper fades in and slides down.
      addAnimator(animators, helperEnabled, helperView, STATE_HELPER_TEXT_IN, previousState,
          newState);
      addAnimator(animators, errorEnabled, errorView, STATE_ERROR_IN, previousState, newState);
      AnimatorUtils.playTogetherWithPadding(captionAnimatorSet, animators);
      final TextView captionToHide = getCaptionView(previousState);
      final TextView captionToShow = getCaptionView(newState);
      captionAnimatorSet.addListener(
          new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
              if (captionToShow != null) {
                captionToShow.setVisibility(View.VISIBLE);
              }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
              // The state is committed only when the set ends, and because a cancel also runs this
              // callback, a cancel commits the target as well.
              captionState = newState;
              captionAnimator = null;

              if (captionToHide != null) {
                captionToHide.setVisibility(View.INVISIBLE);
                // STATE_ERROR_OUT has the same value 1 as STATE_ERROR_IN, so this clears the error
                // text whenever the error caption was the one faded out.
                if (previousState == STATE_ERROR_OUT && errorView != null) {
                  errorView.setText(null);
                }
              }
            }
          });

      captionAnimatorSet.start();
    } else {
      setCaptionViewVisibilities(previousState, newState);
    }

    textInputLayout.refreshDrawableState();
  }

  public void addCaptionView(TextView captionView, int type) {
    // The row is built once: a horizontal LinearLayout is added to the input layout at full width,
    // captionFrame is appended to it, and then a Space of weight 1 takes the remaining width.
    if (indicatorArea == null && captionFrame == null) {
      indicatorArea = new LinearLayout(context);
      indicatorArea.setOrientation(LinearLayout.HORIZONTAL);
      textInputLayout.addView(
          indicatorArea,
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);

      captionFrame = new FrameLayout(context);
      indicatorArea.addView(
          captionFrame,
          -1,
          new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));

      Space captionSpace = new Space(context);
      LinearLayout.LayoutParams spaceParams = new LinearLayout.LayoutParams(0, 0, 1.0f);
      indicatorArea.addView(captionSpace, spaceParams);

      // The padding can only copy the EditText once it exists; otherwise the row is left unpadded
      // here.
      if (textInputLayout.getEditText() != null) {
        adjustIndicatorPadding();
      }
    }

    if (isFrameCaption(type)) {
      captionFrame.setVisibility(View.VISIBLE);
      captionFrame.addView(captionView);
      captionFrameCount++;
    } else {
      // Non-frame types are inserted at their own value as the child index.
      indicatorArea.addView(captionView, type);
    }

    indicatorArea.setVisibility(View.VISIBLE);
    indicatorCount++;
  }

  public boolean isFrameCaption(int type) {
    // Types 0 and 1 go into captionFrame, where the captions overlap one another.
    return type == STATE_NORMAL || type == STATE_ERROR_IN;
  }

  public void adjustIndicatorPadding() {
    // Add padding to any indicators so that their text isn't against the EditText.
    if (canShowCaption()) {
      // Start and end padding copy the EditText's so caption text lines up with the typed text;
      // top and bottom are set to 0.
      ViewCompat.setPaddingRelative(
          indicatorArea,
          ViewCompat.getPaddingStart(textInputLayout.getEditText()),
          0,
          ViewCompat.getPaddingEnd(textInputLayout.getEditText()),
          0);
    }
  }

  public final boolean canShowCaption() {
    return indicatorArea != null && textInputLayout.getEditText() != null;
  }

  public void cancelCaptionAnimator() {
    if (captionAnimator != null) {
      captionAnimator.cancel();
    }
  }

  public final void addAnimator(
      List<Animator> animatorList,
      boolean captionEnabled,
      TextView caption,
      int captionState,
      int captionToHide,
      int captionToShow) {
    // We add the animator if we are at the caption to show or to hide
    if (caption != null && captionEnabled) {
      // A caption fading in also gets the slide; a caption fading out only fades.
      if (captionState == captionToShow || captionState == captionToHide) {
        animatorList.add(
            createAlphaAnimator(caption, captionState == captionToShow));
        if (captionState == captionToShow) {
          animatorList.add(createTranslationAnimator(caption));
        }
      }
    }
  }

  public final ObjectAnimator createAlphaAnimator(TextView captionToUse, boolean inMode) {
    float endValue = inMode ? 1.0f : 0.0f;
    ObjectAnimator animator =
        ObjectAnimator.ofFloat(captionToUse, View.ALPHA, endValue);
    // The 167 ms fade runs from the view's current alpha to full or zero opacity.
    animator.setDuration(167);
    animator.setInterpolator(Interpolators.ALPHA_INTERPOLATOR);
    return animator;
  }

  public final ObjectAnimator createTranslationAnimator(TextView captionToUse) {
    // Starts captionTranslationY above its place and ends at 0, its laid-out position.
    ObjectAnimator animator =
        ObjectAnimator.ofFloat(
            captionToUse, View.TRANSLATION_Y, -captionTranslationY, 0);
    animator.setDuration(217);
    animator.setInterpolator(Interpolators.TRANSLATION_INTERPOLATOR);
    return animator;
  }

  public void hideError() {
    errorMessage = null;
    cancelCaptionAnimator();
    // Example: with the error shown, the helper enabled and its text nonempty, the target becomes
    // the helper; with empty helper text it becomes normal.
    if (captionState == STATE_ERROR_IN) {
      // set the caption state to show the next state if necessary
      if (helperEnabled && !TextUtils.isEmpty(helperMessage)) {
        captionNextState = STATE_HELPER_TEXT_IN;
      } else {
        captionNextState = STATE_NORMAL;
      }
    }
    
    animateToState(captionState, captionNextState, shouldAnimateCaption(errorView, null));
  }

  public void hideHelperText() {
    cancelCaptionAnimator();
    // If the helper is not the current state, the pending target is kept, so hiding the helper
    // does not disturb an error transition.
    if (captionState == STATE_HELPER_TEXT_IN) {
      captionNextState = STATE_NORMAL;
    }

    animateToState(captionState, captionNextState, shouldAnimateCaption(helperView, null));
  }

  public final boolean isCaptionShowing(int captionState) {
    // Compares its argument only with STATE_ERROR_IN, and also needs an error view and a nonempty
    // message.
    return captionState == STATE_ERROR_IN
        && errorView != null
        && !TextUtils.isEmpty(errorMessage);
  }

  public void removeCaptionView(TextView captionView, int type) {
    if (indicatorArea == null) {
      return;
    }

    if (isFrameCaption(type) && captionFrame != null) {
      captionFrameCount--;
      // The frame count is updated before the view is removed; setGroupVisibility only hides a
      // group at zero and never shows one, which addCaptionView does instead.
      setGroupVisibility(captionFrame, captionFrameCount);
      captionFrame.removeView(captionView);
    } else {
      indicatorArea.removeView(captionView);
    }

    indicatorCount--;
    setGroupVisibility(indicatorArea, indicatorCount);
  }

  public final void setGroupVisibility(ViewGroup group, int visibilityAccumulator) {
    if (visibilityAccumulator == 0) {
      group.setVisibility(View.GONE);
    }
  }

  public final void setCaptionViewVisibilities(int captionToHide, int captionToShow) {
    // Equal states leave nothing to swap, and captionState already holds the right value.
    if (captionToShow == captionToHide) {
      return;
    }

    if (captionToShow != STATE_NORMAL) {
      TextView captionView = getCaptionView(captionToShow);
      if (captionView != null) {
        captionView.setVisibility(View.VISIBLE);
        // Alpha is reset to 1 because an earlier fade-out may have left the view transparent.
        captionView.setAlpha(1f);
      }
    }
    if (captionToHide != STATE_NORMAL) {
      TextView captionView = getCaptionView(captionToHide);
      if (captionView != null) {
        captionView.setVisibility(View.INVISIBLE);
        if (captionToHide == STATE_ERROR_OUT) {
          captionView.setText(null);
        }
      }
    }

    captionState = captionToShow;
  }

  @Nullable
  public final TextView getCaptionView(int captionToHide) {
    switch (captionToHide) {
      case STATE_HELPER_TEXT_IN:
        return helperView;
      case STATE_ERROR_IN:
        return errorView;
      case STATE_NORMAL:
      default:
        return null;
    }
  }

  public boolean isErrorShowing() {
    // Reads captionNextState, so an error counts as showing as soon as it is requested, before any
    // fade-in finishes.
    return isCaptionShowing(captionNextState);
  }

  public CharSequence getErrorText() {
    return errorMessage;
  }

  @ColorInt
  public int getErrorTextCurrentColor() {
    // -1 is the color int for opaque white, returned when no error view exists.
    return errorView != null ? errorView.getCurrentTextColor() : -1;
  }

  @Nullable
  public ColorStateList getErrorTextColors() {
    return errorView != null ? errorView.getTextColors() : null;
  }

  public CharSequence getHelperText() {
    return helperMessage;
  }

  @ColorInt
  public int getHelperTextCurrentColor() {
    return helperView != null ? helperView.getCurrentTextColor() : -1;
  }

  public boolean isErrorEnabled() {
    return errorEnabled;
  }

  public void setErrorEnabled(boolean enabled) {
    if (errorEnabled == enabled) {
      return;
    }

    cancelCaptionAnimator();

    if (enabled) {
      errorView = new AppCompatTextView(context);
      errorView.setId(R.id.textinput_error);
      if (typeface != null) {
        errorView.setTypeface(typeface);
      }
      setErrorTextAppearance(errorTextAppearance);
      errorView.setVisibility(View.INVISIBLE);
      ViewCompat.setAccessibilityLiveRegion(errorView, 1);
      // Type 0 puts the error view into captionFrame, and the view stays INVISIBLE until a state
      // change shows it.
      addCaptionView(errorView, STATE_NORMAL);
    } else {
      // hideError runs while errorView still exists, because it reads the view before removal
      // nulls it.
      hideError();
      removeCaptionView(errorView, STATE_NORMAL);
      errorView = null;
      textInputLayout.refreshDrawableState();
    }
    errorEnabled = enabled;
  }

  public boolean isHelperTextEnabled() {
    return helperEnabled;
  }

  public final void applyTypeface(@Nullable TextView textView, Typeface typeface) {
    if (textView != null) {
      textView.setTypeface(typeface);
    }
  }

}
