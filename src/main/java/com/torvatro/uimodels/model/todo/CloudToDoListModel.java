package com.torvatro.uimodels.model.todo;

public interface CloudToDoListModel {
}
