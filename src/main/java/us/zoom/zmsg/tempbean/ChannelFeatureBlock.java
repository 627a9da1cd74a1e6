package us.zoom.zmsg.tempbean;

/**
 * Template block that grants the channel-feature permission of a message; only its presence in a
 * message's blocks is read.
 */
public class ChannelFeatureBlock extends BaseBlock {
}
