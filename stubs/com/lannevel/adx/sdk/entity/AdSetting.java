// Stand-in for the ad exchange's server settings: one waterfall entry (So) names an SDK (id), its
// unit id (si), its position (pos), the ad's valid time in ms (vt) and its cpm.
package com.lannevel.adx.sdk.entity;

public final class AdSetting {
    public static final class Data {
        public static final class As {
            public static final class Wf {
                public static final class So {
                    private final String id;
                    private final String si;
                    private final int pos;
                    private final long vt;
                    private final String cpm;

                    public So(String id, String si, int pos, long vt, String cpm) {
                        this.id = id;
                        this.si = si;
                        this.pos = pos;
                        this.vt = vt;
                        this.cpm = cpm;
                    }

                    public String getId() {
                        return id;
                    }

                    public String getSi() {
                        return si;
                    }

                    public int getPos() {
                        return pos;
                    }

                    public long getVt() {
                        return vt;
                    }

                    public String getCpm() {
                        return cpm;
                    }
                }
            }
        }
    }
}
