/*
 * Empty class in the channel API package; declares no members.
 */
package prj.chameleon.channelapi;

public class ChannelConfigure {
}
