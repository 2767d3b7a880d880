// Stand-in for the cloud-message SDK (not served): a command the server hands down. No command is
// run here, so it carries nothing.
package com.monitor.cloudmessage.result;

public class CloudCommand {
}
