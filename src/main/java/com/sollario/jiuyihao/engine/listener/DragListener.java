package com.sollario.jiuyihao.engine.listener;

/**
 * Callbacks raised while an item is dragged over a delete area.
 */
public interface DragListener {
    /**
     * 删除区域状态，激活 or 取消激活
     *
     * @param isDeleteEnter true：删除区域可操作， false：删除区域取消
     */
    void deleteState(boolean isDeleteEnter);

    /**
     * 拖拽状态，开始 or 停止
     *
     * @param isDragging true：开始拖拽， false：结束拖拽
     */
    void dragState(boolean isDragging);
}
