package com.torvatro.uimodels.model.playnext;

public interface PlayNextArguments {
}
