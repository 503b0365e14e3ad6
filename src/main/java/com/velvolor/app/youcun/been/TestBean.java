/*
 * Nested holder for a payment summary: a success flag and a ResultEntity carrying the average,
 * maximum and total payment plus a list of per-day entries. Each level only stores and returns
 * what it is given, with no computation or validation.
 */
package com.velvolor.app.youcun.been;

import java.util.List;

public class TestBean {

    private boolean success;
    /**
     * Stays null until setResult is called, so callers must check before reading payment figures.
     */
    private ResultEntity result;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ResultEntity getResult() {
        return result;
    }

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public static class ResultEntity {

        /**
         * Only the average is a double; maxPayment and totalPayment are ints and cannot hold
         * fractional amounts, while each day's payment is a double.
         */
        private double averagePayment;
        private int maxPayment;
        private int totalPayment;
        /**
         * The getter returns this same list object, so changes made through it show up here; the
         * list is null until set.
         */
        private List<DayAnalysisListEntity> dayAnalysisList;

        public double getAveragePayment() {
            return averagePayment;
        }

        public void setAveragePayment(double averagePayment) {
            this.averagePayment = averagePayment;
        }

        public int getMaxPayment() {
            return maxPayment;
        }

        public void setMaxPayment(int maxPayment) {
            this.maxPayment = maxPayment;
        }

        public int getTotalPayment() {
            return totalPayment;
        }

        public void setTotalPayment(int totalPayment) {
            this.totalPayment = totalPayment;
        }

        public List<DayAnalysisListEntity> getDayAnalysisList() {
            return dayAnalysisList;
        }

        public void setDayAnalysisList(List<DayAnalysisListEntity> dayAnalysisList) {
            this.dayAnalysisList = dayAnalysisList;
        }

        /**
         * One day's row of the summary: a date and that day's payment.
         */
        public static class DayAnalysisListEntity {

            /**
             * Kept as a String; no parsing or format check is done here.
             */
            private String date;
            private double payment;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public double getPayment() {
                return payment;
            }

            public void setPayment(double payment) {
                this.payment = payment;
            }
        }
    }
}
