package com.pelnerex.cash.data.api.model;

import java.util.List;

/**
 * Unset fields build as null, including the installments list.
 */
public class EmployeeItem$Builder {

        private String teamId;
        private String minAmount;
        private String maxAmount;
        private List<LoanInstallment> installments;

        public EmployeeItem$Builder teamId(String teamId) {
            this.teamId = teamId;
            return this;
        }

        public EmployeeItem$Builder minAmount(String minAmount) {
            this.minAmount = minAmount;
            return this;
        }

        public EmployeeItem$Builder maxAmount(String maxAmount) {
            this.maxAmount = maxAmount;
            return this;
        }

        /**
         * The list is stored as given, so later changes to it are seen through the built
         * EmployeeItem.
         */
        public EmployeeItem$Builder installments(List<LoanInstallment> installments) {
            this.installments = installments;
            return this;
        }

        /**
         * The argument order matches the EmployeeItem constructor: team id, minimum, maximum,
         * installments.
         */
        public EmployeeItem build() {
            return new EmployeeItem(teamId, minAmount, maxAmount, installments);
        }

    }
