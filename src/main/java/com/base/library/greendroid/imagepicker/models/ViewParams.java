package com.base.library.greendroid.imagepicker.models;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import java.util.ArrayList;

/**
 * Settings of an image picker grid and of its full-screen viewer: what the grid shows and allows
 * (shown style, columns, width, how many images may be picked), the drawables of its cells and
 * the viewer's bar. Several callers name the same setting differently; those setters set the
 * same field.
 */
public class ViewParams {

    /** How the grid is used. */
    public enum ShownStyle {
        /** Pick several images, each cell with a check mark. */
        Pick_Multiple,
        /** Pick one image: a tap picks it. */
        Pick_Single,
        /** Show chosen images, each with a delete mark. */
        ViewAndDelete,
        /** Only show images. */
        ViewOnly
    }

    /** Page change effect of the full-screen viewer. */
    public enum TransitionEffect {
        Stack
    }

    private final int screenWidth;
    private final float density;

    private ShownStyle shownStyle = ShownStyle.ViewOnly;
    private ArrayList<TransitionEffect> transitionEffects = new ArrayList<TransitionEffect>();
    private int numColumns = 3;
    /** Width of the whole grid; 0 means the screen width. */
    private int gridWidth = 0;
    private int maxPickSize = 9;
    private String maxPickTip;

    private Drawable loadingDrawable;
    private Drawable failedDrawable;
    private Drawable selectDrawable;
    private Drawable deleteDrawable;
    private Drawable backDrawable;

    private int titleBarColor = Color.BLACK;
    private int primaryColor = Color.WHITE;
    private int secondaryColor = Color.WHITE;
    private int backgroundColor = Color.TRANSPARENT;
    private int textColor = Color.WHITE;

    /** Images may be deleted in the full-screen viewer. */
    private boolean editable = false;
    /** A tap on an image opens the full-screen viewer. */
    private boolean previewEnabled = true;
    private boolean zoomEnabled = true;
    private boolean loopEnabled = false;
    private boolean multiSelect = true;
    private boolean checkable = true;
    private boolean cropEnabled = false;
    private boolean downloadEnabled = false;
    private boolean showAddButton = false;
    private boolean useSkin = true;
    private boolean showBackButton = true;
    private boolean showActionBar = true;
    private boolean showBottomBar = true;
    private boolean showLoadingIcon = true;

    public ViewParams(DisplayMetrics metrics) {
        this.screenWidth = metrics.widthPixels;
        this.density = metrics.density;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public float getDensity() {
        return density;
    }

    public ShownStyle getShownStyle() {
        return shownStyle;
    }

    public void setShownStyle(ShownStyle shownStyle) {
        this.shownStyle = shownStyle;
    }

    public ArrayList<TransitionEffect> getTransitionEffects() {
        return transitionEffects;
    }

    public void setTransitionEffects(ArrayList<TransitionEffect> transitionEffects) {
        this.transitionEffects = transitionEffects;
    }

    public int getNumColumns() {
        return numColumns;
    }

    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
    }

    public void setColumnCount(int numColumns) {
        setNumColumns(numColumns);
    }

    public void setColumns(int numColumns) {
        setNumColumns(numColumns);
    }

    public void setGridColumns(int numColumns) {
        setNumColumns(numColumns);
    }

    public void setNumPerRow(int numColumns) {
        setNumColumns(numColumns);
    }

    public int getGridWidth() {
        return gridWidth;
    }

    public void setGridWidth(int gridWidth) {
        this.gridWidth = gridWidth;
    }

    public void setImageSize(int gridWidth) {
        setGridWidth(gridWidth);
    }

    public void setItemWidth(int gridWidth) {
        setGridWidth(gridWidth);
    }

    public int getMaxPickSize() {
        return maxPickSize;
    }

    public void setMaxPickSize(int maxPickSize) {
        this.maxPickSize = maxPickSize;
    }

    public void setMaxCount(int maxPickSize) {
        setMaxPickSize(maxPickSize);
    }

    public void setMaxSelectable(int maxPickSize) {
        setMaxPickSize(maxPickSize);
    }

    public void setMaxImages(int maxPickSize) {
        setMaxPickSize(maxPickSize);
    }

    public String getMaxPickTip() {
        return maxPickTip;
    }

    public void setMaxPickTip(String maxPickTip) {
        this.maxPickTip = maxPickTip;
    }

    public Drawable getLoadingDrawable() {
        return loadingDrawable;
    }

    public void setLoadingDrawable(Drawable loadingDrawable) {
        this.loadingDrawable = loadingDrawable;
    }

    public Drawable getFailedDrawable() {
        return failedDrawable;
    }

    public void setFailedDrawable(Drawable failedDrawable) {
        this.failedDrawable = failedDrawable;
    }

    public Drawable getSelectDrawable() {
        return selectDrawable;
    }

    public void setSelectDrawable(Drawable selectDrawable) {
        this.selectDrawable = selectDrawable;
    }

    public void setCheckedDrawable(Drawable selectDrawable) {
        setSelectDrawable(selectDrawable);
    }

    public void setCheckedIcon(Drawable selectDrawable) {
        setSelectDrawable(selectDrawable);
    }

    public Drawable getDeleteDrawable() {
        return deleteDrawable;
    }

    public void setDeleteDrawable(Drawable deleteDrawable) {
        this.deleteDrawable = deleteDrawable;
    }

    public Drawable getBackDrawable() {
        return backDrawable;
    }

    public void setBackDrawable(Drawable backDrawable) {
        this.backDrawable = backDrawable;
    }

    public void setBackButtonDrawable(Drawable backDrawable) {
        setBackDrawable(backDrawable);
    }

    public int getTitleBarColor() {
        return titleBarColor;
    }

    public void setTitleBarColor(int titleBarColor) {
        this.titleBarColor = titleBarColor;
    }

    public void setTabBarColor(int titleBarColor) {
        setTitleBarColor(titleBarColor);
    }

    public void setBarColor(int titleBarColor) {
        setTitleBarColor(titleBarColor);
    }

    public void setToolbarColor(int titleBarColor) {
        setTitleBarColor(titleBarColor);
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    public void setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
    }

    public int getSecondaryColor() {
        return secondaryColor;
    }

    public void setSecondaryColor(int secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setEditEnabled(boolean editable) {
        setEditable(editable);
    }

    public void setDeletable(boolean editable) {
        setEditable(editable);
    }

    public void setDeleteEnabled(boolean editable) {
        setEditable(editable);
    }

    public boolean isPreviewEnabled() {
        return previewEnabled;
    }

    public void setPreviewEnabled(boolean previewEnabled) {
        this.previewEnabled = previewEnabled;
    }

    public boolean isZoomEnabled() {
        return zoomEnabled;
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    public void setZoomable(boolean zoomEnabled) {
        setZoomEnabled(zoomEnabled);
    }

    public boolean isLoopEnabled() {
        return loopEnabled;
    }

    public void setLoopEnabled(boolean loopEnabled) {
        this.loopEnabled = loopEnabled;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public void setSingleMode(boolean singleMode) {
        setMultiSelect(!singleMode);
    }

    public void setSingleSelect(boolean singleSelect) {
        setMultiSelect(!singleSelect);
    }

    public boolean isCheckable() {
        return checkable;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public void setSelectionEnabled(boolean checkable) {
        setCheckable(checkable);
    }

    public boolean isCropEnabled() {
        return cropEnabled;
    }

    public void setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
    }

    public boolean isDownloadEnabled() {
        return downloadEnabled;
    }

    public void setDownloadEnabled(boolean downloadEnabled) {
        this.downloadEnabled = downloadEnabled;
    }

    public boolean isShowAddButton() {
        return showAddButton;
    }

    public void setShowAddButton(boolean showAddButton) {
        this.showAddButton = showAddButton;
    }

    public boolean isUseSkin() {
        return useSkin;
    }

    public void setUseSkin(boolean useSkin) {
        this.useSkin = useSkin;
    }

    public boolean isShowBackButton() {
        return showBackButton;
    }

    public void setShowBackButton(boolean showBackButton) {
        this.showBackButton = showBackButton;
    }

    public boolean isShowActionBar() {
        return showActionBar;
    }

    public void setShowActionBar(boolean showActionBar) {
        this.showActionBar = showActionBar;
    }

    public boolean isShowBottomBar() {
        return showBottomBar;
    }

    public void setShowBottomBar(boolean showBottomBar) {
        this.showBottomBar = showBottomBar;
    }

    public boolean isShowLoadingIcon() {
        return showLoadingIcon;
    }

    public void setShowLoadingIcon(boolean showLoadingIcon) {
        this.showLoadingIcon = showLoadingIcon;
    }
}
