package com.eldero.android.product.component.channel;

import java.util.List;

/**
 * The answer of interfaces/first.do, read by Gson: the flag of the channel list and the channels.
 */
public class FirstEntity {

    private String flag;
    private List<ChannelBean> channels;

    public String getFlag() {
        return flag;
    }

    public List<ChannelBean> getChannels() {
        return channels;
    }
}
