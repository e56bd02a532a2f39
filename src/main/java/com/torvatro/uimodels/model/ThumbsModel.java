package com.torvatro.uimodels.model;

/**
 * The user's thumbs rating of a show or channel.
 */
public interface ThumbsModel
{
}
