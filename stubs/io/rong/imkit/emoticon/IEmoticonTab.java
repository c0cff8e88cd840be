package io.rong.imkit.emoticon;

/**
 * Stand-in for RongCloud IMKit 2.x's IEmoticonTab (not served): a tab of the emoticon board. The
 * stand-in's input area has no emoticon board, so no tab is ever shown.
 */
public interface IEmoticonTab {
}
