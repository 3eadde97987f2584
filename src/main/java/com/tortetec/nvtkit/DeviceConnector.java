package com.tortetec.nvtkit;

import com.tortetec.util.ParseResult;

/** Connects the kit to the camera by asking for its menu (command 3031). */
final class DeviceConnector {

    private DeviceConnector() {
    }

    /**
     * INIT_SUCCESS when the camera answers its menu (which fills ProfileItem);
     * INIT_FAIL_CONNECTION_FAIL without an answer; INIT_FAIL_UNKNOWN_DEVICE when the answer is not
     * a camera reply; INIT_FAIL_BAD_COMMAND when the camera refuses the command.
     */
    static int connect() {
        String reply = DeviceCommands.httpGet(DeviceCommands.url(DeviceCommands.CMD_MENU_LIST));
        // No reply at all is told apart from a reply that does not parse.
        if (reply == null) return NVTKitModel.INIT_FAIL_CONNECTION_FAIL;
        ParseResult result = DeviceCommands.parseResult(reply);
        if (result == null) return NVTKitModel.INIT_FAIL_UNKNOWN_DEVICE;
        // Only a status of "0" reaches menu(reply), so ProfileItem is filled only from a reply the
        // camera accepted.
        if (!result.getStatus().equals("0")) return NVTKitModel.INIT_FAIL_BAD_COMMAND;
        DeviceCommands.menu(reply);
        return NVTKitModel.INIT_SUCCESS;
    }
}
