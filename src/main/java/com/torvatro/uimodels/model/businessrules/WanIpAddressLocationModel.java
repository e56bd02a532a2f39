package com.torvatro.uimodels.model.businessrules;

public enum WanIpAddressLocationModel {
}
