package com.extension.tool.entry;

import shared.base.core.log.Logger;

/**
 * Stand-in for the entry of the tools (notes) module, which is not in this project: open has no
 * screen to start, so it only logs the request.
 */
public class ToolEntry {

    public static void open() {
        Logger.d("ToolEntry", "open: the notes module is not in this build");
    }
}
