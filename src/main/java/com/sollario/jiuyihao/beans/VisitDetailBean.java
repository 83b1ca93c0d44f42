/*
 * Models one department's schedule in three nested levels: the department (deptName and
 * pyFirstName), its named time buckets, and under each bucket the doctors listed there. The nested
 * classes are static, so each level can be created and filled on its own, without an enclosing
 * instance.
 */
package com.sollario.jiuyihao.beans;

import java.util.List;

public class VisitDetailBean {
    private String deptName;
    private String pyFirstName;
    /**
     * Has no setter, so only code that writes the field directly fills it; until then it is null.
     */
    private List<TimeListBean> timeList;

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getPyFirstName() {
        return pyFirstName;
    }

    public void setPyFirstName(String pyFirstName) {
        this.pyFirstName = pyFirstName;
    }

    public List<TimeListBean> getTimeList() {
        return timeList;
    }

    /**
     * One named time slot of the department, with the doctors listed for it.
     */
    public static class TimeListBean {
        private List<VisitDetailBean.TimeListBean.DoctorListBean> doctorList;
        private String timeBucketName;

        public List<VisitDetailBean.TimeListBean.DoctorListBean> getDoctorList() {
            return doctorList;
        }

        /**
         * Stores the given list itself; later changes to that list show up in getDoctorList.
         */
        public void setDoctorList(List<VisitDetailBean.TimeListBean.DoctorListBean> doctorList) {
            this.doctorList = doctorList;
        }

        public String getTimeBucketName() {
            return timeBucketName;
        }

        public void setTimeBucketName(String timeBucketName) {
            this.timeBucketName = timeBucketName;
        }

        /**
         * One doctor in a time slot. titleId has a getter only, while the other three fields can
         * also be set.
         */
        public static class DoctorListBean {
            private String doctorId;
            private String name;
            private String title;
            private String titleId;

            public String getDoctorId() {
                return doctorId;
            }

            public void setDoctorId(String doctorId) {
                this.doctorId = doctorId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTitleId() {
                return titleId;
            }

        }
    }
}
