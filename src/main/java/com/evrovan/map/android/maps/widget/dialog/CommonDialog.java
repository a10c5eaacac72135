/*
 * Builds and runs dialogs in two modes chosen by managed. A standard dialog shows its own window.
 * A managed dialog never calls the base show(); it reports show, cancel and dismiss to the main
 * activity's vehicle dialog listener when that activity exists, tracks its visibility in a flag,
 * and is pushed onto a static stack that dismissTop() pops. The Builder collects texts, buttons
 * and views and fills a common layout, hiding the header, content, button bar and divider lines
 * that have nothing to show. A lifecycle listener, if set, is told of every show, cancel and
 * dismiss in both modes.
 */
package com.evrovan.map.android.maps.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.widget.dialog.ViewProvider;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.org.chromium.ui.R;

import java.util.Vector;

public class CommonDialog extends Dialog implements ViewProvider {
    /**
     * Managed dialogs in the order they were shown. show() appends, cancel() and dismiss() remove,
     * and dismissTop() reads the last entry. Showing a dialog twice adds it twice, while each
     * removal drops only one entry.
     */
    private static Vector<CommonDialog> instances = new Vector<>();

    private DialogLifecycleListener listener;

    /**
     * Callbacks fired by show(), cancel() and dismiss(). A managed cancel() fires onCancel and
     * then onDismiss.
     */
    public interface DialogLifecycleListener {
        void onShow();

        void onCancel();

        void onDismiss();
    }

    /**
     * Told by onTouchEvent when a touch lands beyond the decor view by more than the touch slop.
     */
    public interface DialogListener {
        void onTouchOutside();
    }

    /**
     * Collects settings. create() or createDialog() makes a new dialog, and bindDialog() fills an
     * existing one; managed (default true) selects bindVehicle, otherwise bindStandard is used.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private View customView;
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;
        /**
         * Any negative value falls back to the default dialog theme in createDialog().
         */
        private int theme = -1;
        private View customContent;
        private Boolean titleBold = false;
        /**
         * Becomes the dialog's cancel-on-outside-touch flag and, for managed dialogs, also decides
         * whether a click on the touch layout cancels.
         */
        private boolean cancelableOnTouch = false;
        private int styleType;
        private boolean managed = true;
        /**
         * Applied through the dialog's setCancelable() in createDialog() only; bindDialog() does
         * not apply it.
         */
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
            styleType = 0;
            theme = -1;
        }

        public Builder(Context context, int theme) {
            this.context = context;
            styleType = 0;
            this.theme = theme;
        }

        public Builder setTitle(int resId) {
            title = (String) context.getText(resId);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int resId) {
            message = (String) context.getText(resId);
            return this;
        }

        /**
         * Used only when no message is set, in both binding paths.
         */
        public Builder setCustomContent(View view) {
            customContent = view;
            return this;
        }

        /** The dialog's content below the title, as setCustomContent. */
        public Builder setView(View view) {
            return setCustomContent(view);
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Replaces the whole inflated layout, not just the content area. bindVehicle ignores it
         * when the dialog already has a content view.
         */
        public Builder setCustomView(View view) {
            customView = view;
            return this;
        }

        public CommonDialog.Builder setPositiveButton(int textId, OnClickListener listener) {
            positiveText = (String) context.getText(textId);
            positiveListener = listener;
            return this;
        }

        public CommonDialog.Builder setPositiveButton(String text, OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public CommonDialog.Builder setNegativeButton(int textId, OnClickListener listener) {
            negativeText = (String) context.getText(textId);
            negativeListener = listener;
            return this;
        }

        public CommonDialog.Builder setNegativeButton(String text, OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public CommonDialog.Builder setCancelableOnTouch(boolean cancelableOnTouch) {
            this.cancelableOnTouch = cancelableOnTouch;
            return this;
        }

        public CommonDialog.Builder setManaged(boolean managed) {
            this.managed = managed;
            return this;
        }

        public CommonDialog create() {
            return createDialog(managed);
        }

        /**
         * The dialog is marked managed before binding because setContentView() attaches the view
         * to the window only for standard dialogs.
         */
        public CommonDialog createDialog(boolean isManaged) {
            int currentTheme = theme < 0 ? R.style.sogounav_DialogTheme : theme;
            CommonDialog dialog = new CommonDialog(context, currentTheme);
            dialog.setManaged(isManaged);
            dialog.setCancelable(cancelable);
            return isManaged ? bindVehicle(dialog) : bindStandard(dialog);
        }

        /**
         * Fills a standard dialog. A button click only calls its listener, so a listener that
         * should close the dialog must dismiss it itself, and a button without a listener does
         * nothing on click.
         */
        private CommonDialog bindStandard(final CommonDialog dialog) {
            LayoutInflater inflater = (LayoutInflater) dialog.getContext().getSystemService("layout_inflater");
            ViewGroup layout;

            // A custom view replaces the inflated layout and must be a ViewGroup. Each part below
            // is filled only if its id is found inside it.
            if (customView != null) {
                layout = (ViewGroup) customView;
            } else {
                layout = (ViewGroup) inflater.inflate(R.layout.sogounav_common_dialog, null);
            }
            if (styleType == 1) {
                View v = layout.findViewById(R.id.sogounav_CommonDialogStyleCtrlView);
                layout.removeView(v);
            }

            TextView titleTextView = layout.findViewById(R.id.sogounav_CommonDialogTitle);
            if (titleTextView != null) {
                // A null or empty title hides the whole header, not just the title text.
                if (title == null || title.equals("")) {
                    View titleView = layout.findViewById(R.id.sogounav_CommonDialogHeader);
                    if (null != titleView) {
                        titleView.setVisibility(View.GONE);
                    }
                } else {
                    titleTextView.setText(title);
                    if (titleBold) {
                        titleTextView.getPaint().setFakeBoldText(true);
                    }
                }
            }

            boolean hasMessage = false;
            ViewGroup contentPanel = layout.findViewById(R.id.sogounav_CommonDialogContent);
            // A message takes precedence over custom content, so with both set the custom content
            // is not added. Either one counts as content even when its view is not found.
            if (message != null) {
                TextView messageTextView = (TextView) layout.findViewById(R.id.sogounav_CommonDialogMessage);
                if (messageTextView != null) {
                    messageTextView.setText(message);
                    messageTextView.setVisibility(View.VISIBLE);
                }
                hasMessage = true;
            } else if (customContent != null) {
                if (contentPanel != null) {
                    // Clearing first leaves customContent as the only child of the content panel.
                    contentPanel.removeAllViews();

                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    contentPanel.addView(customContent, params);
                    contentPanel.setVisibility(View.VISIBLE);
                }
                hasMessage = true;
            }

            Button positiveButton = layout.findViewById(R.id.sogounav_CommonDialogPositiveButton);
            Button negativeButton = layout.findViewById(R.id.sogounav_CommonDialogNegativeButton);

            if (positiveButton != null) {
                if (positiveText != null) {
                    positiveButton.setText(positiveText);
                    if (positiveListener != null) {
                        positiveButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                            }
                        });
                    }
                    positiveButton.setVisibility(View.VISIBLE);
                } else {
                    positiveButton.setVisibility(View.GONE);
                }
            }

            if (negativeButton != null) {
                if (negativeText != null) {
                    negativeButton.setText(negativeText);
                    if (negativeListener != null) {
                        negativeButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                            }
                        });
                    }
                    negativeButton.setVisibility(View.VISIBLE);
                } else {
                    negativeButton.setVisibility(View.GONE);
                }
            }

            boolean hasButtons = true;
            View buttomView = layout.findViewById(R.id.sogounav_CommonDialogButtom);
            // The button bar shows when either button text is set. When neither is set it is
            // hidden, and the divider is hidden with it.
            if (positiveText != null || negativeText != null) {
                if (buttomView != null) {
                    buttomView.setVisibility(View.VISIBLE);
                }
            } else if (buttomView != null) {
                buttomView.setVisibility(View.GONE);
                hasButtons = false;
            }
            if (contentPanel != null) {
                contentPanel.setVisibility(hasMessage ? View.VISIBLE : View.GONE);
            }
            // The divider above the buttons shows only with both content and buttons. For example,
            // a title with buttons but no message or custom content gets no divider.
            if (!hasMessage) {
                hasButtons = false;
            }
            View line = layout.findViewById(R.id.sogounav_CommonDialog_bottom_line);
            if (line != null) {
                line.setVisibility(hasButtons ? View.VISIBLE : View.GONE);
            }
            // The second bottom line shows only when both button texts are set.
            boolean shouldShowLine2 = positiveText != null && negativeText != null;
            View line2 = layout.findViewById(R.id.sogounav_CommonDialog_bottom_line_2);
            if (line2 != null) {
                line2.setVisibility(shouldShowLine2 ? View.VISIBLE : View.GONE);
            }
            // For a standard dialog this attaches the layout to the window.
            // setCanceledOnTouchOutside also records the flag that dismissTop() reads.
            dialog.setContentView(layout);
            dialog.setCanceledOnTouchOutside(cancelableOnTouch);
            return dialog;
        }

        /**
         * Fills a managed dialog. It reuses a content view already set on the dialog, so
         * bindDialog() can refill a dialog in place. Each button click dismisses the dialog before
         * calling its optional listener, so the dismiss callbacks run first.
         */
        private CommonDialog bindVehicle(final CommonDialog dialog) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
            View layout = dialog.getContentView();

            if (layout == null) {
                if (customView != null) {
                    layout = (ViewGroup) customView;
                } else {
                    layout = (ViewGroup) inflater.inflate(R.layout.sogounav_common_dialog, null);
                }
            }

            if (title == null || title.equals("")) {
                View titleView = layout.findViewById(R.id.sogounav_CommonDialogHeader);
                if (null != titleView) {
                    titleView.setVisibility(View.GONE);
                }
            } else {
                TextView titleTextView = layout.findViewById(R.id.sogounav_CommonDialogTitle);
                if (titleTextView != null) {
                    titleTextView.setText(title);
                }
            }

            // A managed dialog is never shown in its own window. Clicks on the touch layout view
            // cancel it when cancelableOnTouch is set; otherwise the click is taken and ignored.
            View view = layout.findViewById(R.id.sogounav_touch_layout);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cancelableOnTouch) {
                            if (dialog != null) {
                                dialog.cancel();
                            }
                        }
                    }
                });
            }

            boolean hasMessage = false;
            ViewGroup contentPanel = layout.findViewById(R.id.sogounav_CommonDialogContent);
            if (message != null) {
                TextView messageTextView = layout.findViewById(R.id.sogounav_CommonDialogMessage);
                if (messageTextView != null) {
                    messageTextView.setText(message);
                    messageTextView.setVisibility(View.VISIBLE);
                }
                hasMessage = true;
            } else if (customContent != null) {
                if (contentPanel != null) {
                    contentPanel.removeAllViews();

                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    contentPanel.addView(customContent, params);
                    contentPanel.setVisibility(View.VISIBLE);
                }
                hasMessage = true;
            }

            Button positiveButton = layout.findViewById(R.id.sogounav_CommonDialogPositiveButton);
            Button negativeButton = layout.findViewById(R.id.sogounav_CommonDialogNegativeButton);
            if (positiveButton != null) {
                if (positiveText != null) {
                    positiveButton.setText(positiveText);
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            if (positiveListener != null) {
                                positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                            }
                        }
                    });
                    positiveButton.setVisibility(View.VISIBLE);
                } else {
                    positiveButton.setVisibility(View.GONE);
                }
            }

            if (negativeButton != null) {
                if (negativeText != null) {
                    negativeButton.setText(negativeText);
                    negativeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            if (negativeListener != null) {
                                negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                            }
                        }
                    });
                    negativeButton.setVisibility(View.VISIBLE);
                } else {
                    negativeButton.setVisibility(View.GONE);
                }
            }

            boolean hasButtons = true;
            View buttomView = layout.findViewById(R.id.sogounav_CommonDialogButtom);
            if (buttomView != null) {
                if (positiveText != null || negativeText != null) {
                    buttomView.setVisibility(View.VISIBLE);
                } else {
                    buttomView.setVisibility(View.GONE);
                    hasButtons = false;
                }
            }

            if (contentPanel != null) {
                contentPanel.setVisibility(hasMessage ? View.VISIBLE : View.GONE);
            }
            if (!hasMessage) {
                hasButtons = false;
            }
            View line = layout.findViewById(R.id.sogounav_CommonDialog_bottom_line);
            if (line != null) {
                line.setVisibility(hasButtons ? View.VISIBLE : View.GONE);
            }

            boolean shouldShowLine2 = positiveText != null && negativeText != null;
            View line2 = layout.findViewById(R.id.sogounav_CommonDialog_bottom_line_2);
            if (line2 != null) {
                line2.setVisibility(shouldShowLine2 ? View.VISIBLE : View.GONE);
            }

            // The dialog is already managed here, so this only stores the layout without attaching
            // it to a window.
            dialog.setContentView(layout);
            dialog.setCanceledOnTouchOutside(cancelableOnTouch);
            return dialog;
        }

        ViewGroup customRoot = null;

        /**
         * Rebinds an existing dialog with this builder's settings, first switching its mode to the
         * builder's managed flag.
         */
        public CommonDialog bindDialog(CommonDialog dialog) {
            dialog.setManaged(managed);
            return managed ? bindVehicle(dialog) : bindStandard(dialog);
        }
    }

    /**
     * Time of the last dim refresh. Layout changes within layoutChangeInterval (1000 ms) of it are
     * ignored.
     */
    private long lastLayoutChange = 0;
    private int layoutChangeInterval = 1000;
    /**
     * Chooses the mode and defaults to true, so a dialog built without the Builder is managed
     * unless setManaged(false) is called before setContentView() and show().
     */
    protected boolean managed = true;
    private float dimAmount = 0.7f;
    /**
     * Visibility of a managed dialog, which isShowing() reports instead of the window state.
     */
    boolean showing = false;
    /**
     * The last view passed to setContentView() in either mode. getButton() and the managed
     * findViewById() search it.
     */
    private View contentView;
    private DialogListener touchListener = null;

    public void setManaged(boolean managed) {
        this.managed = managed;
    }

    /**
     * Dims behind the window right away, before any mode is chosen.
     */
    public CommonDialog(Context context, int theme) {
        super(context, theme);
        applyDim();
    }

    @Override
    public void setContentView(View view) {
        // A managed dialog only keeps the view, so the view never enters the dialog window.
        if (!managed) {
            super.setContentView(view);
        }
        contentView = view;
    }

    @Override
    public void show() {
        // onShow fires first, before the window appears in standard mode.
        if (listener != null) {
            listener.onShow();
        }
        // Managed dialogs are displayed by the main activity instead of their own window.
        if (managed) {
            if (MapUtils.getMainActivity() != null) {
                MapUtils.getMainActivity().getVehicleDialogListener().onDialogShown(this);
            }
            // The dialog is marked showing and stacked even when no main activity was found to
            // display it.
            showing = true;
            instances.add(this);
        } else {
            super.show();
            // While the dialog is shown, layout changes of its window reapply the dim at most once
            // per interval; dismiss() unregisters the listener.
            getWindow().getDecorView().addOnLayoutChangeListener(layoutChangeListener);
        }
    }

    @Override
    public void cancel() {
        if (listener != null) {
            listener.onCancel();
        }
        // A managed cancel reports onDialogCancelled rather than onDialogDismissed. It calls
        // onDismiss itself because no base cancel or dismiss runs.
        if (managed) {
            if (MapUtils.getMainActivity() != null) {
                MapUtils.getMainActivity().getVehicleDialogListener().onDialogCancelled(this);
            }
            if (listener != null) {
                listener.onDismiss();
            }
            showing = false;
            instances.remove(this);
        } else {
            super.cancel();
        }
    }

    @Override
    public boolean isShowing() {
        if (managed) {
            return showing;
        } else {
            return super.isShowing();
        }
    }

    @Override
    public void dismiss() {
        // onDismiss fires before the window closes or the main activity is told.
        if (listener != null) {
            listener.onDismiss();
        }

        // As in cancel(), the main activity is told only when it exists, while the showing flag
        // and the stack are updated regardless.
        if (managed) {
            if (MapUtils.getMainActivity() != null) {
                MapUtils.getMainActivity().getVehicleDialogListener().onDialogDismissed(this);
            }
            showing = false;
            instances.remove(this);
        } else {
            super.dismiss();
            getWindow().getDecorView().removeOnLayoutChangeListener(layoutChangeListener);
        }
    }

    /**
     * Dismisses only the most recently shown managed dialog, and only if it was set to cancel on
     * outside touch. Returns false for an empty stack or when that top dialog declines, without
     * looking further down the stack.
     */
    public static boolean dismissTop() {
        if (instances.size() > 0) {
            CommonDialog dialog = instances.get(instances.size() - 1);
            if (null != dialog && dialog.isCanceledOnTouchOutside()) {
                dialog.dismiss();
                return true;
            }
        }
        return false;
    }

    /**
     * Looks the button up in the stored content view, so a view must have been set first. Any
     * value other than the positive or negative constant gives null.
     */
    public Button getButton(int whichButton) {
        switch (whichButton) {
            case DialogInterface.BUTTON_POSITIVE:
                return contentView.findViewById(R.id.sogounav_CommonDialogPositiveButton);
            case DialogInterface.BUTTON_NEGATIVE:
                return contentView.findViewById(R.id.sogounav_CommonDialogNegativeButton);
        }
        return null;
    }

    public void setListener(DialogLifecycleListener listener) {
        this.listener = listener;
    }

    public void setTouchListener(DialogListener listener) {
        touchListener = listener;
    }

    /**
     * Registered only for standard dialogs in show(). It refreshes the dim at most once per
     * layoutChangeInterval; for example, changes at 0, 400 and 1100 ms trigger refreshes at 0 and
     * 1100.
     */
    View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            long now = System.currentTimeMillis();
            if (now - lastLayoutChange >= layoutChangeInterval) {
                applyDim();
                lastLayoutChange = now;
            }
        }
    };

    /**
     * Sets the dim-behind flag on the window attributes, then sets the dim amount (0.7).
     */
    private void applyDim() {
        getWindow().getAttributes().flags = getWindow().getAttributes().flags | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getWindow().setDimAmount(dimAmount);
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    /**
     * Reports an outside touch to touchListener, then still passes the event to the base class, so
     * the outside-touch cancel setting keeps its effect.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Context context = getContext();
        if (isTouchOutside(context, event)) {
            if (EmptyUtils.isNotEmpty(touchListener)) {
                touchListener.onTouchOutside();
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * A touch counts as outside when it lies more than the window touch slop beyond the decor
     * view's bounds on any side. With a slop of 16 and a view 600 wide, x = -20 or x = 620 is
     * outside, but x = 610 is not.
     */
    private boolean isTouchOutside(Context context, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    /**
     * Managed dialogs search the stored content view because their view never enters the window,
     * so contentView must be set first.
     */
    @Override
    public <T extends View> T findViewById(int id) {
        if (managed) {
            return contentView.findViewById(id);
        } else {
            return super.findViewById(id);
        }
    }

    /**
     * Requires a view with this id whose layout params are FrameLayout params. The new width is
     * written into those existing params.
     */
    public void setCancelAreaWidth(int width) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) findViewById(R.id.sogounav_no_cancel_area).getLayoutParams();
        params.width = width;
    }

    /**
     * Also records the flag, which isCanceledOnTouchOutside() returns and dismissTop() checks.
     */
    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        canceledOnTouchOutside = cancel;
    }

    private boolean canceledOnTouchOutside;

    /**
     * Reflects only values set through setCanceledOnTouchOutside() and is false until then.
     */
    public boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }
}
