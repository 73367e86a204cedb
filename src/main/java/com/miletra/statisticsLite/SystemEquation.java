/*
 * Reads an n-by-(n+1) data set from the shared input, checks its shape, and solves the linear
 * system by matrix inversion, writing a step-by-step text report into MainActivity.tvResult.
 * solveSystemEquation is the entry point: isDataOK sets groupCount, then solveSystem calls
 * makeDimension to load matrix and constants from Myvar, and every display method reads those
 * fields afterwards. The report shows the equations, the matrix form, the inverse with
 * 1/determinant factored out, the multiplication step and the solution. A zero determinant ends
 * the report after the matrix form, and data that fails the checks gets a usage text with worked
 * examples instead.
 */
package com.miletra.statisticsLite;

public class SystemEquation {
    /**
     * Number of equations, equal to the number of unknowns and of data rows; set in isDataOK and
     * read by every later method.
     */
    private int groupCount;
    private int columnCount;
    /**
     * Coefficient matrix, groupCount by groupCount; the constant column is kept apart in
     * constants, groupCount by 1.
     */
    private double[][] matrix;
    private double[][] inverse;
    private double[][] constants;
    /**
     * Solution column, groupCount by 1, holding inverse times constants.
     */
    private double[][] answer;
    /**
     * Kept so the inverse and solution steps can print it as the 1/determinant factor.
     */
    private double determinant;

    public void solveSystemEquation() {
        String result = "";

        // On failed checks the text is a usage guide rather than a specific error; the pager
        // switch below happens on both paths.
        if (isDataOK() == false) {
            result = showDataError();
            MainActivity.tvResult.setText(result);
        } else {
            result = solveSystem();
            MainActivity.tvResult.setText(result + "\r\n");
        }

        MainActivity.mViewPager.setCurrentItem(2);
    }

    private boolean isDataOK() {
        boolean rc = true;

        // The raw text must pass Myread.checkEligibility first; groupCount is only read from Myvar
        // after this gate.
        rc = Myread.checkEligibility
                (MainActivity.etData.getText().toString());
        if (rc == false)
            return false;

        groupCount = Myvar.getGroupSu();

        // A single equation in one unknown is refused along with an empty set.
        if (groupCount < 2)
            return false;

        // every row needs one coefficient per unknown plus the constant term
        for (int i = 0; i < groupCount; i++)
            if (groupCount != Myvar.getSampleSize(i) - 1)
                return false;

        // Example: rows (2 3 -13) and (5 -4 48) give groupCount 2 and a sample size of 3 per row,
        // so every check passes.
        return rc;
    }

    private String showDataError() {
        String result = "";
        result += "SYSTEM OF EQUATION\r\n\r\n";
        result += "This function solve the system of linear equation:\r\n";
        result += "\r\n";
        result += "To solve the system of equation\r\n";
        result += "\r\n";
        result += "  2a + 3b = -13\r\n";
        result += "  5a - 4b =  48\r\n";
        result += "\r\n";
        result += "The following data set must be used:\r\n";
        result += "\r\n";
        result += "  ( 2  3  -13 )\r\n";
        result += "  ( 5 -4   48 )\r\n";
        result += "\r\n";
        result += "\r\n";
        result += "To solve the system of equation\r\n";
        result += "\r\n";
        result += "  2a + 3b +  c = 13\r\n";
        result += "   a - 2b      = -5\r\n";
        result += "  3a      + 4c = 11\r\n";
        result += "\r\n";
        result += "The following data set must be used:\r\n";
        result += "\r\n";
        result += "  ( 2  3  1  13 )\r\n";
        result += "  ( 1 -2  0  -5 )\r\n";
        result += "  ( 3  0  4  11 )\r\n";
        result += "\r\n";
        result += "\r\n";

        return result;
    }

    private String solveSystem() {
        String result = "";

        makeDimension();

        result += showSystemEquation();
        result += showMatrixEquation();

        // When the determinant is exactly zero, no inverse is requested and the report ends after
        // the matrix form.
        determinant = Mymat.findDeterminant(groupCount, matrix);
        if (determinant == 0) {
            result += sayNoInverse();
            return result;
        } else {
            inverse = Mymat.returnInverseMatrix(groupCount, matrix);
            result += showInverse();
        }

        // Each unknown is one row of the inverse times the constant column.
        answer = Mymat.returnMultiplication(inverse, constants);
        result += findingSolution();
        result += showSolution();

        return result;
    }

    private void makeDimension() {
        columnCount = groupCount + 1;
        matrix = new double[groupCount][groupCount];
        inverse = new double[groupCount][groupCount];
        constants = new double[groupCount][1];
        answer = new double[groupCount][1];

        // Columns 0 to groupCount-1 of each Myvar row are coefficients; column groupCount is left
        // for the constants.
        for (int i = 0; i < groupCount; i++)
            for (int j = 0; j < groupCount; j++)
                matrix[i][j] = Myvar.getElement(i, j);

        // the last column of each row holds the constant term
        for (int k = 0; k < groupCount; k++)
            constants[k][0] = Myvar.getElement(k, groupCount);
    }


    private String showSystemEquation() {
        String result = "";
        result += "SYSTEM OF EQUATIONS\r\n\r\n";

        String tempString = "";

        for (int i = 0; i < groupCount; i++) {
            // Unknowns are named by column index plus 97, so column 0 is 'a', column 1 'b', and so
            // on; a zero first coefficient leaves only the indent.
            if (matrix[i][0] != 0)
                tempString = "  " +
                        Myfu.wDD(matrix[i][0])
                        + (char) (0 + 97);
            else
                tempString = "  ";

            for (int j = 1; j < groupCount; j++) {
                // Zero coefficients are dropped from the text, positive ones get an explicit "+",
                // and negative ones get no added sign; row (1 -2 0) therefore lists only a and b.
                if (matrix[i][j] != 0) {
                    if (matrix[i][j] > 0) {
                        tempString += "+" +
                                Myfu.wDD(matrix[i][j])
                                + (char) (j + 97);
                    } else {
                        tempString +=
                                Myfu.wDD(matrix[i][j])
                                        + (char) (j + 97);
                    }
                }
            }

            result += tempString + " = " +
                    Myfu.wDD(constants[i][0]) + "\r\n";
        }
        result += "\r\n";
        result += "\r\n";

        return result;
    }

    private String showMatrixEquation() {
        String result = "";

        // Coefficient and constant widths are the largest findLen of each group, found separately
        // so every bracket column lines up.
        int numberLength = 0;
        for (int i = 0; i < groupCount; i++)
            for (int j = 0; j < groupCount; j++) {
                int l = Myfu.findLen(matrix[i][j]);
                if (l > numberLength)
                    numberLength = l;
            }

        int constantLength = 0;
        for (int i = 0; i < groupCount; i++) {
            int l = Myfu.findLen(constants[i][0]);
            if (l > constantLength)
                constantLength = l;
        }

        result += "MATRIX EQUATION\r\n\r\n";
        for (int i = 0; i < groupCount; i++) {
            result += "  [ ";

            for (int j = 0; j < groupCount; j++) {
                result += Myfu.wDR(numberLength, matrix[i][j]) + " ";
            }

            result += "] [ " + (char) (i + 97) + " ]";
            // The "=" sits on row groupCount/2: row 1 of 2, row 1 of 3, row 2 of 4.
            if (i == groupCount / 2)
                result += " = ";
            else
                result += "   ";
            result += "[ " + Myfu.wDR(constantLength, constants[i][0]) + " ]\r\n";
        }
        result += "\r\n";
        result += "\r\n";

        return result;
    }

    private String sayNoInverse() {
        String result = "";
        result += "No inverse matrix exists.\r\n";
        result += "The Systems of equations cannot be solved.\r\n";
        result += "\r\n";
        result += "\r\n";
        return result;
    }

    private String showInverse() {
        // Only the middle row carries the " 1 / determinant " prefix.
        int middle = groupCount / 2;
        String tempString = " 1 / "
                + Myfu.wDD(determinant)
                + " ";

        int tempLen = tempString.length();

        int numberLength = 0;
        for (int i = 0; i < groupCount; i++)
            for (int j = 0; j < groupCount; j++) {
                // Entries are scaled by the determinant so the scalar is shown outside; for the
                // sample, det = 2*(-4) - 3*5 = -23 and the shown matrix is [-4 -3; -5 2].
                int l = Myfu.findLen(determinant * inverse[i][j]);
                if (l > numberLength)
                    numberLength = l;
            }

        String result = "";
        result += "INVERSE MATRIX FOR COEFFICIENTS\r\n\r\n";

        for (int i = 0; i < groupCount; i++) {

            if (i == middle)
                result += tempString;
            else
                result += Myfu.wSL(tempLen, " ");
            result += "[ ";

            for (int j = 0; j < groupCount; j++) {
                result += Myfu.wDR(numberLength, determinant * inverse[i][j]) + " ";
            }

            result += "]\r\n";
        }
        result += "\r\n";
        result += "\r\n";

        return result;
    }

    /**
     * Prints the multiplication step twice: the scaled inverse beside the constant column, then
     * the resulting vector, both still under the 1/determinant factor.
     */
    private String findingSolution() {
        int middle = groupCount / 2;
        String tempString = " 1 / " +
                Myfu.wDD(determinant) + " ";
        int tempLen = tempString.length();

        int numberLength = 0;
        for (int i = 0; i < groupCount; i++)
            for (int j = 0; j < groupCount; j++) {
                int l = Myfu.findLen(determinant * inverse[i][j]);
                if (l > numberLength)
                    numberLength = l;
            }

        int constantLength = 0;
        for (int i = 0; i < groupCount; i++) {
            int l = Myfu.findLen(constants[i][0]);
            if (l > constantLength)
                constantLength = l;
        }


        String result = "";
        result += "FINDING SOLUTION\r\n\r\n";

        for (int i = 0; i < groupCount; i++) {

            if (i == middle)
                result += tempString;
            else
                result += Myfu.wSL(tempLen, " ");
            result += "[ ";

            for (int j = 0; j < groupCount; j++) {
                result += Myfu.wDR(
                        numberLength, determinant * inverse[i][j])
                        + " ";
            }

            result += "] [ "
                    + Myfu.wDR(constantLength, constants[i][0])
                    + " ]\r\n";
        }
        result += "\r\n";

        double[] tempSolution = new double[groupCount];

        // For the sample: -4*(-13) + -3*48 = -92 and -5*(-13) + 2*48 = 161; divided by -23 these
        // give a = 4 and b = -7.
        for (int i = 0; i < groupCount; i++) {
            tempSolution[i] = 0;
            for (int j = 0; j < groupCount; j++) {
                tempSolution[i] += determinant * inverse[i][j] * constants[j][0];
            }
        }

        // The width is recomputed because the product vector's entries can be wider than the
        // matrix entries.
        numberLength = 0;
        for (int i = 0; i < groupCount; i++) {
            int l = Myfu.findLen(tempSolution[i]);
            if (l > numberLength)
                numberLength = l;
        }

        result += " or\r\n";
        result += "\r\n";


        for (int i = 0; i < groupCount; i++) {

            if (i == middle)
                result += tempString;
            else
                result += Myfu.wSL(tempLen, " ");
            result += "[ "
                    + Myfu.wDR(numberLength, tempSolution[i])
                    + " ]\r\n";
        }

        result += "\r\n";
        result += "\r\n";

        return result;
    }

    private String showSolution() {
        String result = "";

        // Width comes from the widest solution value so the column of answers aligns.
        int numberLength = 0;
        for (int i = 0; i < groupCount; i++) {
            int l = Myfu.findLen(answer[i][0]);
            if (l > numberLength)
                numberLength = l;
        }

        result += "SOLUTION\r\n\r\n";
        for (int i = 0; i < groupCount; i++) {
            // Rows are labelled by letter, with "=" on the same middle row as in the matrix form.
            result += "  [ " + (char) (i + 97) + " ]";
            if (i == groupCount / 2)
                result += " = ";
            else
                result += "   ";
            result += "[ " + Myfu.wDR(numberLength, answer[i][0]) + " ]\r\n";
        }
        result += "\r\n";
        result += "\r\n";

        return result;
    }
}
