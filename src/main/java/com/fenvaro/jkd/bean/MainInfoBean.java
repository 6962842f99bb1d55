/*
 * Holds one response that groups several health readings and results under object, and reports
 * status through msg and error_code rather than the respMsg used by the sibling beans. Any nested
 * record may be absent, which leaves its field null, so each read needs a null check first.
 */
package com.fenvaro.jkd.bean;

public class MainInfoBean {
    public boolean success;
    public String msg;
    public String error_code;
    public ObjectBean object;

    public static class ObjectBean {
        public BloodPressureBean bloodPressure;
        public BloodSugarBean bloodSugar;
        public BloodFatBean bloodFat;
        public BloodTrioneBean bloodTrione;
        public RecipeBean recipe;
        public HealthResultPointBean healthResultPoint;

        /**
         * All readings are Strings, so a caller must parse fSystolic, fDiastolic and fHeartrate
         * before comparing them as numbers.
         */
        public static class BloodPressureBean {
            public String customerId;
            public String apptype;
            public String fDatetimeCurrent;
            public String fHeartrate;
            public String fDiastolic;
            public String fSystolic;
        }

        public static class BloodSugarBean {
            public String fGlucose;
            public String alertName;
        }

        /**
         * Each measure comes as a value, an alert name and an f-prefixed alert field, for example
         * tc with tcAlertName and fTcalert.
         */
        public static class BloodFatBean {
            public String customerId;
            public String apptype;
            public String fDatetimeCurrent;
            public String tc;
            public String tcAlertName;
            public String tg;
            public String tgAlertName;
            public String hdl;
            public String hdlAlertName;
            public String ldl;
            public String ldlAlertName;
            public String fTcalert;
            public String fTgalert;
            public String fHdlalert;
            public String fLdlalert;
        }

        public static class BloodTrioneBean {
            public String alertName;
            public String trione;
        }

        public static class RecipeBean {
            public String id;
            public String jblb;
            public String apptype;
        }

        public static class HealthResultPointBean {
            public String apptype;
            public String customerId;
            public String id;
            public String point;
        }
    }
}
