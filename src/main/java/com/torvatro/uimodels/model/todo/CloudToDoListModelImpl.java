package com.torvatro.uimodels.model.todo;

public class CloudToDoListModelImpl {
}
