package com.torvatro.core.pf.quiesce;

/**
 * How much activity a query stands for while the app quiesces: BACKGROUND work may be held back,
 * FOREGROUND work is what the visible screen needs, INTERACTIVE is the user's own action.
 */
public enum QuiesceActivityLevel
{
	BACKGROUND,
	FOREGROUND,
	INTERACTIVE
}
