package com.prilemex.applibrary.bean;

/**
 * One entry of the workbench apps (OperationApi.getWorkbenchApps); no field of it is read.
 */
public class WorkbenchAppsBean {

}
