/*
 * Builds and shows the app's modal dialogs from custom layouts, and runs fade and slide animations
 * on ordinary views. Most show methods follow one path: inflate a layout, wrap it in an
 * AlertDialog with a transparent-background style, and fill in the texts. They then wire the
 * buttons so each reports to a caller-supplied callback and dismisses the dialog, call show(), and
 * stretch the window to full width, centered. Overloads resolve string resource ids or default
 * labels and delegate to the String-based variant. isSingleLine is shared by the message dialogs
 * to pick centered or start-aligned text. No state is kept between calls, so the caller holds the
 * returned AlertDialog to dismiss it later.
 */
package com.dorbevo.camera.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbevo.R;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.widget.FButton;
import com.dorbevo.common.utils.graphics.DisplayUtil;

import java.lang.ref.WeakReference;

/**
 * Stateless holder of static dialog and animation helpers; every method works only on the views
 * and dialogs it creates or is handed.
 */
public class DialogUtils {
    /**
     * Callback for two-button dialogs: onClickLeft fires for the left (cancel) button and
     * onClickRight for the right (confirm) button, each just before the dialog is dismissed.
     */
    public interface OnClickConfirmButtonListener {
        void onClickLeft();

        void onClickRight();
    }

    /**
     * Callback for the three-button share dialog, one method per button; each is called before
     * that dialog dismisses itself.
     */
    public interface OnClickShareDeviceHandleButtonListener {
        void onClickIgnore();

        void onClickReject();

        void onClickAgree();
    }

    /**
     * Callback for the text-input dialog; onClickSave receives the field's text and is only
     * reached when the trimmed text is non-empty.
     */
    public interface OnClickInputDialogListener {
        void onClickCancel();

        void onClickSave(String text);
    }

    public interface OnSelectItemListener<T> {
        void onSelectItem(T item);
    }

    /**
     * Edge that a view slides in from, or out towards, in the position animations; each value maps
     * to a one-view-size offset along one axis.
     */
    public enum ShowFromType{
        LEFT, TOP, RIGHT, BOTTOM
    }

    /**
     * Single-button callback used by the information and push dialogs, fired after the dialog has
     * already been dismissed.
     */
    public interface OnClickInformationDialogLisenter {
        void onConfirmClick();
    }

    /**
     * Returns null for a null context. Otherwise the caller's own strong reference keeps the
     * context reachable, so wr.get() yields the same object that was passed in.
     */
    public static Context getSafeContext(Context context) {
        if(context == null) {
            return null;
        }

        WeakReference<Context> wr = new WeakReference<Context>(context);
        if (wr.get() == null) {
            wr = new WeakReference<Context>(context);
        }
        context = wr.get();

        return context;
    }

    /**
     * Shows a loading spinner with no buttons and returns it; the caller must dismiss it, and the
     * dismiss listener stops the frame animation so it does not keep running after the dialog is
     * gone.
     */
    public static AlertDialog showLoadingDialog(Context context) {
        WeakReference<Context> wr = new WeakReference<Context>(context);
        context = wr.get();
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.transparent_background_dialog)
                .setView(dialogLayout)
                .create();
        final ImageView ivLoading = dialogLayout.findViewById(R.id.ivLoading);
        final AnimationDrawable animationDrawable;
        // The animation is set as the background and then read back, because getBackground()
        // returns the AnimationDrawable instance that must be started and later stopped.
        ivLoading.setBackgroundResource(R.drawable.loading_anim);
        animationDrawable = (AnimationDrawable) ivLoading.getBackground();
        // Starting only when not already running keeps a second start() from restarting the
        // frames.
        if (animationDrawable != null && !animationDrawable.isRunning()) {
            animationDrawable.start();
        }

        // The drawable is captured in the listener so the same instance started above is the one
        // stopped on dismiss, whether dismissal comes from the caller or from a cancel.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (animationDrawable != null && animationDrawable.isRunning()) {
                    animationDrawable.stop();
                }
            }
        });

        dialog.show();

        return dialog;
    }

    /**
     * Resolves both the title and message ids through the given context, then delegates to the
     * String variant; leftId and rightId stay resource ids for the buttons.
     */
    public static AlertDialog showConfirmWithSubMsgDialog(Context context, int titleId, int messageId, int leftId, int rightId, final OnClickConfirmButtonListener listener) {
        return showConfirmWithSubMsgDialog(context, context.getString(titleId), context.getString(messageId), leftId, rightId, listener);
    }

    public static AlertDialog showConfirmWithSubMsgDialog(Context context, String title, int messageId, int leftId, int rightId, final OnClickConfirmButtonListener listener) {
        return showConfirmWithSubMsgDialog(context, title, context.getString(messageId), leftId, rightId, listener);
    }

    /**
     * Two-button confirm dialog with a title and a message. Both buttons call their listener
     * method, if one is set, before dismissing, so the callback runs while the dialog is still
     * showing.
     */
    public static AlertDialog showConfirmWithSubMsgDialog(Context context, String title, String message, int leftId, int rightId, final OnClickConfirmButtonListener listener) {
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_with_submessage, null);
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.transparent_background_dialog)
                .setView(dialogLayout)
                .create();

        TextView tvTitle = dialogLayout.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        TextView tvMessage = (TextView) dialogLayout.findViewById(R.id.tvMessage);
        tvMessage.setText(message);
        DialogUtils.isSingleLine(context, message, tvMessage.getTextSize(), 48);
        // A message that fits on one line, within the screen width less 48 dp, is centered; a
        // longer one is start-aligned so wrapped lines read evenly. A null message counts as one
        // line.
        tvMessage.setTextAlignment(DialogUtils.isSingleLine(context, message, tvMessage.getTextSize(), 48) ? View.TEXT_ALIGNMENT_CENTER : View.TEXT_ALIGNMENT_TEXT_START );
        Button btnCancel = dialogLayout.findViewById(R.id.btnCancel);
        btnCancel.setText(leftId);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClickLeft();
                }
                dialog.dismiss();
            }
        });
        Button btnOk = dialogLayout.findViewById(R.id.btnOk);
        btnOk.setText(rightId);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClickRight();
                }
                dialog.dismiss();
            }
        });

        dialog.show();

        // Window attributes are changed after show(), once the dialog has built its window
        // content, so the full-width, centered layout takes effect over the style's defaults.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager windowManager = dialogWindow.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);

        return dialog;
    }

    /**
     * Same two-button flow as the sub-message dialog plus an image drawn from imageId. Here the
     * button labels are plain strings, and showTitle false collapses the title with GONE so it
     * takes no space.
     */
    public static AlertDialog showConfirmWithImageDialog(Context context, String title, String message, int imageId, String leftText, String rightText, boolean showTitle, final OnClickConfirmButtonListener listener) {
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_with_image, null);
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.transparent_background_dialog)
                .setView(dialogLayout)
                .create();

        TextView tvTitle = dialogLayout.findViewById(R.id.tvTitle);
        tvTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        tvTitle.setText(title);
        TextView tvMessage = (TextView) dialogLayout.findViewById(R.id.tvMessage);
        tvMessage.setText(message);
        ImageView ivImage = dialogLayout.findViewById(R.id.ivImage);
        DialogUtils.isSingleLine(context, message, tvMessage.getTextSize(), 48);
        tvMessage.setTextAlignment(DialogUtils.isSingleLine(context, message, tvMessage.getTextSize(), 48) ? View.TEXT_ALIGNMENT_CENTER : View.TEXT_ALIGNMENT_TEXT_START );
        ivImage.setImageResource(imageId);
        Button btnLeft = dialogLayout.findViewById(R.id.btnLeft);
        btnLeft.setText(leftText);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClickLeft();
                }
                dialog.dismiss();
            }
        });
        Button btnOk = dialogLayout.findViewById(R.id.btnRight);
        btnOk.setText(rightText);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClickRight();
                }
                dialog.dismiss();
            }
        });

        dialog.show();

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager windowManager = dialogWindow.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);

        return dialog;
    }

    /**
     * Single-button dialog with fixed title and message resources. The only button reports through
     * onClickRight, so onClickLeft is never called from here.
     */
    public static AlertDialog showForceLogoutDialog(Context context, final OnClickConfirmButtonListener listener) {
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_information, null);
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.transparent_background_dialog)
                .setView(dialogLayout)
                .create();

        TextView tvTitle = dialogLayout.findViewById(R.id.tvTitle);
        tvTitle.setText(R.string.kick_out);
        TextView tvMessage= (TextView) dialogLayout.findViewById(R.id.tvMessage);
        tvMessage.setText(R.string.kick_out_info);
        Button btnOk = (Button) dialogLayout.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClickRight();
                }
                dialog.dismiss();
            }
        });

        // Tapping outside does not close it; the back key can still cancel it because cancelable
        // is left at its default, and cancelling calls no listener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager windowManager = dialogWindow.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);

        return dialog;
    }

    /**
     * Uses the cancel and ok string resources as the left and right labels.
     */
    public static AlertDialog showConfirmWithSubMsgDialog(Context context, int titleId, int messageId, final OnClickConfirmButtonListener listener) {
        return showConfirmWithSubMsgDialog(context, titleId, messageId, R.string.cancel, R.string.ok, listener);
    }

    /**
     * Uses the cancel and ok labels; through the overloads below, tapping outside can close the
     * dialog.
     */
    public static AlertDialog showConfirmDialog(Context context, int titleId, final OnClickConfirmButtonListener listener) {
        return showConfirmDialog(context, titleId, R.string.cancel, R.string.ok, listener);
    }

    /**
     * The title id is resolved with the application object rather than the passed context, then
     * the dialog is made closable by an outside tap.
     */
    public static AlertDialog showConfirmDialog(Context context, int titleId, int leftId, int rightId, final OnClickConfirmButtonListener listener) {
        return showConfirmDialog(context, DorbevoApplication.get().getString(titleId), leftId, rightId, true, listener);
    }

    public static AlertDialog showConfirmDialog(Context context, int titleId, int leftId, int rightId, boolean isCancelable, final OnClickConfirmButtonListener listener) {
        return showConfirmDialog(context, DorbevoApplication.get().getString(titleId), leftId, rightId, isCancelable, listener);
    }

    /**
     * Title-only confirm dialog. isCancelable controls only tapping outside; the back key can
     * still cancel, and cancelling calls neither listener method.
     */
    public static AlertDialog showConfirmDialog(Context context, String title, int leftId, int rightId, boolean isCancelable, final OnClickConfirmButtonListener listener) {
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.transparent_background_dialog)
                .setView(dialogLayout)
                .create();

        TextView tvTitle = dialogLayout.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        Button btnCancel = dialogLayout.findViewById(R.id.btnCancel);
        btnCancel.setText(leftId);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClickLeft();
                }
                dialog.dismiss();
            }
        });
        Button btnOk = dialogLayout.findViewById(R.id.btnOk);
        btnOk.setText(rightId);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClickRight();
                }
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(isCancelable);
        dialog.show();

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager windowManager = dialogWindow.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);

        return dialog;
    }

    /**
     * Decides whether msg fits on one line by measuring it with a TextPaint at the given pixel
     * text size. The measured width is compared with the screen width minus marginDp converted to
     * pixels.
     */
    public static boolean isSingleLine(Context context, String msg , float textSize , int marginDp) {
        if (msg == null) {
            return true;
        }
        String textStr = msg;
        // 创建画笔
        TextPaint textPaint = new TextPaint();
        // 字体大小（像素）
        textPaint.setTextSize(textSize);
        // 测量文本一行显示的宽度
        float w = textPaint.measureText(textStr);
        // Worked example: if SCREEN_WIDTH_PX is 1080 and dpToPx(context, 48) returns 144, the
        // limit is 936. A width of 900 gives true and 950 gives false, and exactly 936 also gives
        // false because the test is strict.
        if (w < DisplayUtil.SCREEN_WIDTH_PX - DisplayUtil.dpToPx(context, marginDp)) {
            // 一行显示
            return true;
        } else {
            return false;
        }
    }

    /**
     * Information dialog whose button only dismisses; no callback is offered, and tapping outside
     * or back can also close it.
     */
    public static AlertDialog showInformationDialog(Context context, String title, String msg) {
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_information, null);
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.transparent_background_dialog)
                .setView(dialogLayout)
                .create();

        TextView tvTitle = dialogLayout.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        TextView tvMessage= (TextView) dialogLayout.findViewById(R.id.tvMessage);
        tvMessage.setText(msg);
        tvMessage.setTextAlignment(DialogUtils.isSingleLine(context, msg, tvMessage.getTextSize(), 48) ? View.TEXT_ALIGNMENT_CENTER : View.TEXT_ALIGNMENT_TEXT_START );
        // LinkMovementMethod makes link spans in the message respond to taps, which matters when
        // msg carries formatted links.
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        Button btnOk = (Button) dialogLayout.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager windowManager = dialogWindow.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);

        return dialog;
    }

    /**
     * Cancelable information dialog that keeps the layout's own button label.
     */
    public static AlertDialog showInformationNormalDialog(Context context, String title, String msg, OnClickInformationDialogLisenter lisenter) {
        return showInformationNormalDialog(context, title, msg, true, lisenter);
    }

    /**
     * Passes a null button text, so the label defined in the layout is kept.
     */
    public static AlertDialog showInformationNormalDialog(Context context, String title, String msg, boolean isCancelable, OnClickInformationDialogLisenter lisenter) {
        return showInformationDialog(context, title, msg, null, isCancelable, lisenter);
    }

    /**
     * Information dialog with an optional button label and a confirm callback. isCancelable goes
     * to setCancelable, so false blocks both the back key and taps outside.
     */
    public static AlertDialog showInformationDialog(Context context, String title, String msg, String button, boolean isCancelable, final OnClickInformationDialogLisenter lisenter) {
        context = getSafeContext(context);

        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_information, null);
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.transparent_background_dialog)
                .setView(dialogLayout)
                .create();
        dialog.setCancelable(isCancelable);
        TextView tvTitle = dialogLayout.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        TextView tvMessage= (TextView) dialogLayout.findViewById(R.id.tvMessage);
        tvMessage.setText(msg);
        tvMessage.setTextAlignment(DialogUtils.isSingleLine(context, msg, tvMessage.getTextSize(), 48) ? View.TEXT_ALIGNMENT_CENTER : View.TEXT_ALIGNMENT_TEXT_START );
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        Button btnOk = (Button) dialogLayout.findViewById(R.id.btnOk);
        // A null or empty label leaves the layout's default text on the button.
        if (!TextUtils.isEmpty(button)) {
            btnOk.setText(button);
        }
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before calling the listener, the reverse of the confirm dialogs, so
                // the callback runs with the dialog already closing.
                dialog.dismiss();
                if(lisenter != null){
                    lisenter.onConfirmClick();
                }
            }
        });

        dialog.show();

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager windowManager = dialogWindow.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);

        return dialog;
    }

    /**
     * Three-button dialog with a title, a centered-or-wrapped message and a secondary message.
     * Each button reports one choice (ignore, reject, agree) and then dismisses.
     */
    public static AlertDialog showShareDeviceHandleDialog(Context context, String title, String msg, String subMsg, boolean canceledOnTouchOutside,
                                                       final OnClickShareDeviceHandleButtonListener listener) {
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_share_device_handle, null);
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.transparent_background_dialog)
                .setView(dialogLayout)
                .create();

        TextView tvTitle = dialogLayout.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        TextView tvMessage= (TextView) dialogLayout.findViewById(R.id.tvMessage);
        tvMessage.setText(msg);
        tvMessage.setTextAlignment(DialogUtils.isSingleLine(context, msg, tvMessage.getTextSize(), 48) ? View.TEXT_ALIGNMENT_CENTER : View.TEXT_ALIGNMENT_TEXT_START );
        TextView tvSubMessage = dialogLayout.findViewById(R.id.tvSubMessage);
        tvSubMessage.setText(subMsg);

        dialogLayout.findViewById(R.id.btnIgnore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClickIgnore();
                }
                dialog.dismiss();
            }
        });

        dialogLayout.findViewById(R.id.btnReject).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClickReject();
                }
                dialog.dismiss();
            }
        });

        dialogLayout.findViewById(R.id.btnAgree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClickAgree();
                }
                dialog.dismiss();
            }
        });

        // Only touches outside are governed by the flag; back-key cancels still close the dialog
        // without calling the listener.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager windowManager = dialogWindow.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);

        return dialog;
    }

    /**
     * Single text-field dialog. The clear icon and the field background track whether the field is
     * empty, and the save button refuses blank input so the dialog stays open until valid text or
     * cancel.
     */
    public static AlertDialog showOneInputDialog(Activity activity, String title, String hint, String initText, String cancelText, String okText,
                                                 final OnClickInputDialogListener listener) {
        View dialogLayout = LayoutInflater.from(activity).inflate(R.layout.dialog_one_input, null);
        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.transparent_background_dialog)
                .setView(dialogLayout)
                .create();

        TextView tvTitle = dialogLayout.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        final ImageView ivClearName = dialogLayout.findViewById(R.id.ivClearName);
        // The icon starts hidden and is re-evaluated once the initial text is set below, so a
        // non-empty initText shows it at once.
        ivClearName.setVisibility(View.GONE);
        final AutoCompleteTextView etInput = dialogLayout.findViewById(R.id.etInput);
        etInput.setHint(hint);
        etInput.setText(initText);
        ivClearName.setVisibility(TextUtils.isEmpty(etInput.getText().toString()) ? View.GONE : View.VISIBLE);
        setInputBg(etInput);
        // Puts the cursor after the initial text; a null initText places it at 0.
        etInput.setSelection(initText != null ? initText.length() : 0);
        // On each edit the clear icon and background are recomputed from the current text; the
        // before and after hooks are not needed.
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                ivClearName.setVisibility(TextUtils.isEmpty(etInput.getText().toString()) ? View.GONE : View.VISIBLE);
                setInputBg(etInput);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        ivClearName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text triggers the watcher above, which hides the icon and switches
                // to the empty background.
                etInput.setText(new String());
            }
        });

        Button btnCancel = dialogLayout.findViewById(R.id.btnCancel);
        btnCancel.setText(cancelText);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClickCancel();
                }
                dialog.dismiss();
            }
        });
        Button btnOk = dialogLayout.findViewById(R.id.btnOk);
        btnOk.setText(okText);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank or whitespace-only input shows a toast and returns early, leaving the
                // dialog open. The check trims, but the listener receives the untrimmed text; for
                // example " Cam " is passed as " Cam ", while "  " is rejected.
                if (etInput.getText().toString().trim().length() < 1) {
                    ToastUtil.showToast(activity, R.string.name_device_enter_custom_name);
                    return;
                }
                if (listener != null) {
                    listener.onClickSave(etInput.getText().toString());
                }
                dialog.dismiss();
            }
        });

        dialog.show();

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager windowManager = dialogWindow.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);

        return dialog;
    }

    /**
     * Input dialog for a custom name that starts empty, with cancel and save labels taken from
     * resources.
     */
    public static AlertDialog showCustomNameDialog(final Activity activity, final OnClickInputDialogListener listener) {
        return showOneInputDialog(activity, activity.getString(R.string.add_camera_create_custom), activity.getString(R.string
                .add_camera_customize_hint_text), "", activity.getString(R.string.cancel), activity.getString(R.string.save), listener);
    }

    /**
     * Fills the firmware update message template with curVersion and info in that order, then
     * delegates with update-specific title and button labels.
     */
    public static AlertDialog showUpdatesDialog(Context context, String curVersion, String info,
                                             final OnClickConfirmButtonListener listener,
                                             final CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        context = getSafeContext(context);
        String message = String.format(context.getString(R.string.camera_settings_cam_firmware_update_info), curVersion,
                info);
        return showUpdatesDialog(context, context.getString(R.string.camera_settings_cam_firmware_update), message,
                context.getString(R.string.cancel), context.getString(R.string.continue_upper), listener, checkedChangeListener);
    }

    /**
     * Update dialog with a title, a message with clickable links, an optional tip checkbox and two
     * buttons that call the listener before dismissing.
     */
    public static AlertDialog showUpdatesDialog(Context context, String title, String message, String leftText, String
            rightText, final OnClickConfirmButtonListener listener, final CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        context = getSafeContext(context);
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_upgrade, null);
        final AlertDialog dialog = new AlertDialog.Builder(context,R.style.transparent_background_dialog)
                .setView(dialogLayout)
                .create();
        TextView tvTitle = dialogLayout.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        TextView tvMessage = dialogLayout.findViewById(R.id.tvMessage);
        tvMessage.setText(message);
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        CheckBox cbTip = dialogLayout.findViewById(R.id.cbTip);
        // The box always starts unchecked. It is made visible and wired only when a listener is
        // given; otherwise its visibility stays as the layout defines it.
        cbTip.setChecked(false);
        if (checkedChangeListener != null) {
            cbTip.setVisibility(View.VISIBLE);
            cbTip.setOnCheckedChangeListener(checkedChangeListener);
        }
        FButton btnCancel = dialogLayout.findViewById(R.id.btnCancel);
        btnCancel.setText(leftText);
        FButton btnOk = dialogLayout.findViewById(R.id.btnOk);
        btnOk.setText(rightText);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickLeft();
                }
                dialog.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickRight();
                }
                dialog.dismiss();
            }
        });

        dialog.show();

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager windowManager = dialogWindow.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);

        return dialog;
    }

    /**
     * Shows a button-less progress dialog whose title is a string resource id. The caller must
     * dismiss the returned dialog.
     */
    public static AlertDialog showRequestingDialog(Context context, int title) {
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_request_verify_code, null);
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.transparent_background_dialog)
                .setView(dialogLayout)
                .create();
        TextView tvTitle = dialogLayout.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display display = dialogWindow.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // Sets the width to the display's pixel width taken from its metrics rather than
        // MATCH_PARENT, so the window spans the whole screen.
        int screenWidth = dm.widthPixels;
        lp.width = screenWidth;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        return dialog;
    }

    /**
     * Push prompt laid out like the cancelable information dialog, plus a close icon. The main
     * button dismisses and then calls onConfirmClick; the close icon only dismisses, without any
     * callback.
     */
    public static AlertDialog showPushActiveDialog(Context context, String title, String msg, String button, boolean isCancelable, final OnClickInformationDialogLisenter lisenter) {
        context = getSafeContext(context);
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_push_active, null);
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.transparent_background_dialog)
                .setView(dialogLayout)
                .create();
        dialog.setCancelable(isCancelable);
        TextView tvTitle = dialogLayout.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        TextView tvMessage= (TextView) dialogLayout.findViewById(R.id.tvMessage);
        tvMessage.setText(msg);
        tvMessage.setTextAlignment(DialogUtils.isSingleLine(context, msg, tvMessage.getTextSize(), 48) ? View.TEXT_ALIGNMENT_CENTER : View.TEXT_ALIGNMENT_TEXT_START );
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        Button btnOk = (Button) dialogLayout.findViewById(R.id.btnOk);
        if (!TextUtils.isEmpty(button)) {
            btnOk.setText(button);
        }
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if(lisenter != null){
                    lisenter.onConfirmClick();
                }
            }
        });
        ImageView btnClose = (ImageView) dialogLayout.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        dialog.show();

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager windowManager = dialogWindow.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);

        return dialog;
    }

    /**
     * Fades the view in over 500 ms with no listener.
     */
    public static void showWithAlphaAnim(View target) {
        DialogUtils.showWithAlphaAnim(target, null);
    }

    /**
     * Makes the view visible first so the fade from alpha 0 to 1 is drawn. The duration set on the
     * AnimationSet applies to its alpha child, and the optional listener gets start and end
     * events.
     */
    public static void showWithAlphaAnim(View target, final Animation.AnimationListener listener) {
        final View view = target;
        final AnimationSet set = new AnimationSet(true);
        set.setDuration(500);
        Animation alpha = new AlphaAnimation(0f, 1f);
        set.addAnimation(alpha);
        set.setAnimationListener(listener);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(set);
    }

    /**
     * Fades out over the default 500 ms with no listener.
     */
    public static void hideWithAlphaAnim(View target) {
        DialogUtils.hideWithAlphaAnim(target, 500, null);
    }

    public static void hideWithAlphaAnim(View target, int duration) {
        DialogUtils.hideWithAlphaAnim(target, duration, null);
    }

    /**
     * Runs a fade from alpha 1 to 0 for the given milliseconds and sets the view to GONE right
     * after starting it; the optional listener receives the animation events.
     */
    public static void hideWithAlphaAnim(View target, int duration, final Animation.AnimationListener listener) {
        final View view = target;
        final AnimationSet set = new AnimationSet(true);
        set.setDuration(duration);
        Animation alpha = new AlphaAnimation(1f, 0f);
        set.addAnimation(alpha);
        set.setAnimationListener(listener);
        view.startAnimation(set);
        view.setVisibility(View.GONE);
    }

    /**
     * Slides and fades the view in from the given edge over 500 ms.
     */
    public static void showWithPositionAnim(View target, DialogUtils.ShowFromType positionType) {
        DialogUtils.showWithPositionAnim(target, positionType, 500, null);
    }

    public static void showWithPositionAnim(View target, DialogUtils.ShowFromType positionType, int duration) {
        DialogUtils.showWithPositionAnim(target, positionType, duration, null);
    }

    /**
     * Combines a fade-in with a slide measured in fractions of the view's own size. For LEFT with
     * a 200 px wide view, the start offset is -1 × 200 = -200 px and it ends at 0.
     */
    public static void showWithPositionAnim(View target, DialogUtils.ShowFromType positionType, int duration, final Animation.AnimationListener listener) {
        final View view = target;
        final AnimationSet set = new AnimationSet(true);
        set.setDuration(duration);

        Animation alpha = new AlphaAnimation(0f, 1f);
        set.addAnimation(alpha);
        // Only the start offsets vary on entry; the end offsets stay 0 so the view finishes in its
        // laid-out position. A null positionType matches no branch and gives a fade without
        // movement.
        float fromXType = 0f, toXType = 0f, fromYType = 0f, toYType = 0f;
        if (positionType == ShowFromType.LEFT) {
            fromXType = -1f;
        } else if (positionType == ShowFromType.TOP) {
            fromYType = -1f;
        } else if (positionType == ShowFromType.RIGHT) {
            fromXType = 1f;
        } else if (positionType == ShowFromType.BOTTOM) {
            fromYType = 1f;
        }
        Animation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromXType, Animation.RELATIVE_TO_SELF, toXType,
                Animation.RELATIVE_TO_SELF, fromYType, Animation.RELATIVE_TO_SELF, toYType);
        set.addAnimation(translate);

        set.setAnimationListener(listener);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(set);
    }

    /**
     * Slides and fades the view out towards the given edge over 500 ms.
     */
    public static void hideWithPositionAnim(View target, DialogUtils.ShowFromType positionType) {
        DialogUtils.hideWithPositionAnim(target, positionType, 500);
    }

    /**
     * Mirror of the show animation: the start offsets stay 0 and one end offset moves a full view
     * size towards the edge while alpha falls to 0. A null positionType gives only a fade.
     */
    public static void hideWithPositionAnim(View target, DialogUtils.ShowFromType positionType, int duration) {
        final View view = target;
        final AnimationSet set = new AnimationSet(true);
        set.setDuration(duration);

        Animation alpha = new AlphaAnimation(1f, 0f);
        set.addAnimation(alpha);
        float fromXType = 0f, toXType = 0f, fromYType = 0f, toYType = 0f;
        if (positionType == ShowFromType.LEFT) {
            toXType = -1f;
        } else if (positionType == ShowFromType.TOP) {
            toYType = -1f;
        } else if (positionType == ShowFromType.RIGHT) {
            toXType = 1f;
        }  else if (positionType == ShowFromType.BOTTOM) {
            toYType = 1f;
        }
        Animation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromXType, Animation.RELATIVE_TO_SELF, toXType,
                Animation.RELATIVE_TO_SELF, fromYType, Animation.RELATIVE_TO_SELF, toYType);
        set.addAnimation(translate);

        // The view is set to GONE only when the animation ends, so it stays visible while it
        // slides out; no caller listener can be attached here.
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(set);
    }

    /**
     * Picks the empty or filled background by the field's current text length; the input dialog
     * calls it once at setup and again after every text change.
     */
    public static void setInputBg(EditText input) {
        if (input.getText().toString().length() == 0) {
            input.setBackgroundResource(R.drawable.edit_text_no_content_bg);
        } else {
            input.setBackgroundResource(R.drawable.edit_text_content_bg);
        }
    }
}
