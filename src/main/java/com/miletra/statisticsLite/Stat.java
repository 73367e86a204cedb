/*
 * Static numeric routines for probability work. They give densities, tail areas and inverse tail
 * lookups for the normal, Student t, chi-square and F distributions, and exact binomial, Poisson,
 * beta, beta-binomial and contingency-table probabilities. They also give exact and approximate U
 * and signed-rank distributions, plus gamma, log-gamma, incomplete gamma and beta, digamma and the
 * Gauss hypergeometric series. Products of many factorial factors are built by interleaving
 * multiplications and divisions, so the running value stays near 1 instead of growing huge.
 * Inverse lookups bisect a fixed interval and call the matching tail function on every step. The
 * class keeps no fields, so calls share no state and need no order.
 */
package com.miletra.statisticsLite;

public class Stat {
	
	/**
	 * Returns C(n,X)·p^X·(1-p)^(n-X). The outer loop builds C(n,X) from the ratios (n+1-i)/(X+1-i)
	 * for i=1..X. Counters j and k track how many p and (1-p) factors are used, and the trailing
	 * loops apply any left over. Example n=4, X=2, p=0.5: i=1 gives 2, which one p and one (1-p)
	 * bring to 0.5. i=2 gives 1.5, then 0.375. Nothing remains, so the result is 6/16=0.375.
	 */
	public static double findBiProb(int n,double p, int X){
    	int i=1;
    	int j=1;
    	int k=1;
    	double prob=1;
      while (i<X+1) {
        prob=prob*(n+1-i)/((double)X+1-i);
        // keep the running product near 1 by applying the probability factors early
        while ((prob)>1) {
        	if(j<=X){
        		 prob=prob*p;
        		 j=j+1;
        	}
          if(k<=(n-X)){
        	  prob=prob*(1-p);
        	  k=k+1;
          }
        }
        i=i+1;
      }
      while(j<X+1){
        prob= prob*p;
        j=j+1;
      }
      while(k<(n-X+1)){
    	  prob=prob*(1-p);
    	  k=k+1;
      }
      return prob;
    }
	
	public static double findYfromZ(double z){
		// Standard normal density e^(-z²/2)/√(2π); at z=0 it is about 0.3989.
		double y=1.0/Math.sqrt(2.0*Math.PI)*Math.pow(Math.E,-(Math.pow(z,2)/2.0));
		return y;
	}
	
	/**
	 * Left-tail normal area from a fifth-degree polynomial in t=1/(1+0.2316419z) times the
	 * density, valid for z≥0. A negative z is replaced by |z| and the result is mirrored as
	 * 1-left. Example z=0: t=1 and the five coefficients sum to about 1.2533, so
	 * 1-0.3989·1.2533≈0.5.
	 */
	public static double findLeftFromZ(double z){
		boolean B=false;
		if(z<0){
			z=Math.abs(z);
			B=true;
		}
		double y=findYfromZ(z);
		double para=1/(1+0.2316419*z);
		double a1=0.31938153;
		double a2=-0.356563782;
		double a3=1.781477937;
		double a4=-1.821255978;
		double a5=1.330274429;
		double left=1.0-y*(a1*para+a2*Math.pow(para,2)+a3*Math.pow(para,3)+a4*Math.pow(para,4)+a5*Math.pow(para,5));
		if(B)
			left=1.0-left;
		return left;
	}
	
	/**
	 * The complement of the approximated left tail, so the two sum to 1.
	 */
	public static double findRightFromZ(double z){
		double left=0;
		left=findLeftFromZ(z);
		return 1.0-left;
	}
	
	/**
	 * Bisects z on [-12,12] for the point whose right-tail area is p. The right tail falls as z
	 * grows, so a tail below p lowers max and a tail above p raises min. Thirty halvings leave an
	 * interval of 24/2^30, about 2.2e-8, and an exact match stops early.
	 */
	public static double findZfromRight(double p){
		double max=12;
		double min=-12;
		double middle=0;
		int i=0;
		while(i<30){
			i+=1;
			middle=(max+min)/2.0;
			if(findRightFromZ(middle)<p)
				max=middle;
			else if(findRightFromZ(middle)>p)
				min=middle;
			else
				break;	
		}
		return middle;
	}
	
	public static double findZfromLeft(double p){
		// By symmetry, the z with left area p is the negative of the z with right area p; p=0.025
		// gives about -1.96.
		return -1.0*findZfromRight(p);
	}
	
	
//poisson p=lambda^k*e^(-lambda)/k!
	
	public static double findPoissonP(double lambda, int k){
		// Forms e^(-λ)·λ^k in one step, then divides by each of 1..k to apply k!. Example λ=2,
		// k=2: e^-2·4/2≈0.2707.
		double p=Math.pow(Math.E, -1*lambda)*Math.pow(lambda,k);
		for(int i=1;i<(k+1);i++){
		p/=i;
		}	
		return p;
}
	
	public static double findPoissonP2(double lambda, int k){
		// Same probability built one factor λ/i at a time from e^(-λ), so λ^k and k! are never
		// formed on their own; k=0 returns e^(-λ).
		double p=1/Math.exp(lambda);
		for(int i=1;i<(k+1);i++){
		p=p*lambda/i;
		}	
		return p;
}
	
	/**
	 * Student t density Γ((v+1)/2)/(Γ(v/2)√(vπ))·(1+T²/v)^(-(v+1)/2), with both gammas from the
	 * Lanczos routine; v need not be whole.
	 */
	public static double findYfromT(double T,double v){
		double y=0;
		y=gammaLanczos((v+1)/2.0)/(gammaLanczos(v/2.0)*Math.sqrt(v*Math.PI))*Math.pow(1+Math.pow(T, 2)/v, -((v+1)/2.0));
		return y;
	}
	
	/**
	 * Right-tail t area for integer v, from the closed trigonometric series in A=atan(|T|/√v). For
	 * v=1 the two-sided area is 2A/π. For odd v it is 2/π·(A+sinA·(cosA+2/3·cos³A+...)), and for
	 * even v it is sinA·(1+1/2·cos²A+3/8·cos⁴A+...). Each front is derived from the previous one.
	 * Example v=1, T=1: A=π/4, s=0.5, right tail 0.25.
	 */
	public static double findRightFromT(int v,double T){
		double s=0;
		double A=Math.atan(Math.abs(T)/Math.sqrt(v));
		if(v==1){
			s=2/Math.PI*A;
		}else if(v%2==1){
			double front=Math.cos(A);
			double result=front+s;
			for(int i=2;i<v-2;i+=2){
				front=front*i/(i+1)*Math.pow(Math.cos(A),2);
				result+=front;
			}
			A+=Math.sin(A)*result;
			s=2/Math.PI*A;
		}else{
			double front=1;
			double result=front;
			for(int i=1;i<v-2;i+=2){
				front=front*i/(i+1)*Math.pow(Math.cos(A),2);
				result+=front;
			}
			s=Math.sin(A)*result;
		}
		// s is the two-sided probability P(|t|<T)
		s=0.5-(s/2);
		// A was built from |T|, so for negative T the area above T is 1 minus the area above |T|.
		if(T<0)
			s=1-s;
		return s;
	}
	
	public static double findRightFromT(double v,double T){
    // Rounds v to the nearest whole number, so v=4.6 uses the series for 5.
    int n = (int)Math.round(v);
    double s=0;
    double A=Math.atan(Math.abs(T)/Math.sqrt(n));
    if(n==1){
      s=2/Math.PI*A;
    }else if(n%2==1){
			double front=Math.cos(A);
			double result=front+s;
			for(int i=2;i<n-2;i+=2){
				front=front*i/(i+1)*Math.pow(Math.cos(A),2);
				result+=front;
			}
			A+=Math.sin(A)*result;
			s=2/Math.PI*A;
		}else{
			double front=1;
			double result=front;
			for(int i=1;i<n-2;i+=2){
				front=front*i/(i+1)*Math.pow(Math.cos(A),2);
				result+=front;
			}
			s=result*Math.sin(A);
		}
		s=0.5-(s/2);
		if(T<0)
			s=1-s;
		return s;
	}
	
	
	
	/**
	 * Bisection for T on [-1200,1200]; the right tail falls as T grows, so P above 0.5 gives a
	 * negative T. After 40 halvings the interval is about 2.2e-9 wide.
	 */
	public static double findTfromRight(int v, double P){
		double middle=600;
		double min=-1200;
		double max=1200;
    for(int i=0; i<40; i++){
			middle=(min+max)/2;
			if(findRightFromT(v, middle)<P)
				max=middle;
			else if(findRightFromT(v, middle)>P)
				min=middle;
			else
				break;
		}
		return middle;
	}
	
	/**
	 * Same bisection as the integer overload; each step passes v to the rounding tail routine, so
	 * a fractional v acts as its nearest integer.
	 */
	public static double findTfromRight(double v, double P){
		double middle=600;
		double min=-1200;
		double max=1200;
    for(int i=0; i<40; i++){
			middle=(min+max)/2;
			if(findRightFromT(v, middle)<P)
				max=middle;
			else if(findRightFromT(v, middle)>P)
				min=middle;
			else
				break;
		}
		return middle;
	}
	
	/**
	 * Upper-tail chi-square area for integer v, with x=√χ². For odd v it is 2(1-Φ(x)) plus
	 * 2φ(x)·(x+x³/3+x⁵/(3·5)+...), a sum of (v-1)/2 terms that is zeroed for v=1. For even v,
	 * √(2π)φ(x)=e^(-χ²/2) multiplies 1+(χ²/2)+(χ²/2)²/2!+... with (v-2)/2 added terms. Example
	 * v=2, χ²=2: e^-1≈0.368.
	 */
	public static double findRightFromChi(int v,double x){
		double s=0;
		x=Math.sqrt(x);
		if(v%2==1){
			double front=x;
			double result=front+s;
			double fliper=(v-1)/2.0;
			for(int i=2;i<fliper+1;i++){
				front*=(Math.pow(x,2)/((i*2)-1));
				result+=front;
			}
			if(v==1)
				result=0;
			result=2*findYfromZ(x)*result;
			result=result+2*findRightFromZ(x);
			return result;
		}else{
			double front=1;
			double result=front;
			double fliper=(v-2)/2.0;
			for(int i=1;i<fliper+1;i++){
				front*=(Math.pow(x,2)/(i*2));
				result+=front;
			}
			result=Math.sqrt(6.283185308)*findYfromZ(x)*result;
			return result;
		}
	}
	
	/**
	 * Bisects χ² on [0,1000]; the upper tail falls as χ² grows, so a tail below p lowers max.
	 * Thirty-five halvings leave about 2.9e-8.
	 */
	public static double findChiFromP(int v, double p){
		double max=1000;
		double min=0;
		double middle=500;
		for(int i=0;i<35;i++){
			middle=(max+min)/2.0;
			if(findRightFromChi(v,middle)<p)
				max=middle;
			else if(findRightFromChi(v,middle)>p)
				min=middle;
			else
				break;	
		}
		return middle;
	}
	
	/**
	 * Left critical value of the exact U distribution for samples of sizes m and n: the U just
	 * below the first one whose cumulative probability exceeds p. Counts of U=0..m·n are built in
	 * processSet1, 1-based, by adding the smaller sample one observation at a time. They are then
	 * shifted to 0-based, normalized and accumulated. Example m=n=2: counts 1,1,2,1,1 over a total
	 * of 6; with p=0.2 the cumulative first exceeds p at U=1 (2/6), so 0 is returned. If P(U=0)
	 * already exceeds p the result is -1.
	 */
	public static int findUFromLeft(int m, int n, double p){
		int uMax;
		int least;
		if(m > n){
			uMax=m; 
			least=n;
		}else{
			uMax=n; 
			least=m;
		}
		// A sample of size 0 gives 0.
		if(least<1)
			return 0;
		int greatest=m*n;
		double[] processSet1=new double[greatest+2];
		double[] processSet2=new double[greatest+2];
		double[] cumulative=new double[greatest+2];
		// Sized to cover index shifted, which reaches at most least+greatest/2+1.
		double[] processSet3=new double[(int)(least+2.0+greatest/2.0)+1];
		// frequencies of the statistic, built up one observation of the smaller sample at a time
		for(int i=1;i<=uMax+1;i++)
			processSet1[i]=1;
		// With one observation in the smaller sample, each U from 0 to uMax has count 1; higher
		// slots start at 0.
		for(int i=uMax+2;i<=greatest+1;i++)
			processSet1[i]=0;
		processSet3[1]=0;
		int uMax2=uMax;
		for(int i=2;i<=least;i++){
			processSet3[i]=0;
			// uMax2 is the largest U once i observations are in. j walks up from the bottom while
			// mirror walks down from the top, so each symmetric pair of slots gets the same count.
			uMax2+=uMax;
			int mirror=uMax2+2;
			int half=(int)(uMax2/2.0+1.0);
			int shifted=i;
			// the distribution is symmetric, so each half is filled from the other
			for(int j=1;j<=half;j++){
				shifted++;
				mirror--;
				double value=processSet1[j]+processSet3[j];
				processSet1[j]=value;
				processSet3[shifted]=value-processSet1[mirror];
				processSet1[mirror]=value;
			}
		}
		// Moves counts down one slot so the index equals U.
		for(int i=0;i<greatest+1;i++)
			processSet1[i]=processSet1[i+1];
		double sumUp=0;
		for(int i=0;i<greatest+1;i++)
			sumUp+=processSet1[i];
		for(int i=0;i<greatest+1;i++)
			processSet2[i]=processSet1[i]/sumUp;
		cumulative[0]=processSet2[0];
		for(int i=1;i<greatest+1;i++)
			cumulative[i]=cumulative[i-1]+processSet2[i];
		for(int i=0;i<greatest+1;i++){
			if(cumulative[i]>p)
				return i-1;
		}
		// Reached when no cumulative value exceeds p.
		return 0;
	}
	
	/**
	 * Exact left tail P(U≤u) from the same count table as findUFromLeft; m=n=2, u=1 gives
	 * 2/6≈0.333.
	 */
	public static double findLeftFromU(int m, int n, int u){
		//exact method
		int uMax;
		int least;
		if(m > n){
			uMax=m; 
			least=n;
		}else{
			uMax=n; 
			least=m;
		}
		if(least<1)
			return 0;
		int greatest=m*n;
		double[] processSet1=new double[greatest+2];
		double[] processSet2=new double[greatest+2];
		double[] cumulative=new double[greatest+2];
		double[] processSet3=new double[(int)(least+2.0+greatest/2.0)+1];
		for(int i=1;i<=uMax+1;i++)
			processSet1[i]=1;
		for(int i=uMax+2;i<=greatest+1;i++)
			processSet1[i]=0;
		processSet3[1]=0;
		int uMax2=uMax;
		for(int i=2;i<=least;i++){
			processSet3[i]=0;
			uMax2+=uMax;
			int mirror=uMax2+2;
			int half=uMax2/2+1;
			int shifted=i;
			for(int j=1;j<=half;j++){
				shifted++;
				mirror--;
				double value=processSet1[j]+processSet3[j];
				processSet1[j]=value;
				processSet3[shifted]=value-processSet1[mirror];
				processSet1[mirror]=value;
			}
		}
		for(int i=0;i<greatest+1;i++)
			processSet1[i]=processSet1[i+1];
		double sumUp=0;
		for(int i=0;i<greatest+1;i++)
			sumUp+=processSet1[i];
		for(int i=0;i<greatest+1;i++)
			processSet2[i]=processSet1[i]/sumUp;
		cumulative[0]=processSet2[0];
		for(int i=1;i<greatest+1;i++)
			cumulative[i]=cumulative[i-1]+processSet2[i];
		// A negative u or one past the array end throws, and the catch turns that into 0; u=m·n+1
		// reads the unused zero slot at the end.
		try{
			return cumulative[u];
		}catch(Throwable t) {
			return 0;
		}
	}
	
	/**
	 * Normal approximation to P(U≤u). mean holds m·n, so the centre is m·n/2 and the spread is
	 * √(m·n·(m+n+1)/12). Example m=n=2, u=2 gives z=0 and 0.5.
	 */
	public static double findLeftfromUwithNormal(int m, int n, double u){
		double mean=(double)m*n;
		double var=mean*(m+n+1);
		return findLeftFromZ((u-mean/2.0)/Math.sqrt(var/12.0));
	}
	
	/**
	 * Lower critical U: the centre minus σ times the z whose right tail is p, less a further 0.7
	 * when both samples exceed 1. Example m=n=10, p=0.05: σ=√175≈13.23 and z≈1.645, so
	 * u≈50-21.76-0.7≈27.5.
	 */
	public static double findLeftCriticalValueInUwithNormal(int m, int n, double p){
		double mean=(double)m*n;
		double var=mean*((double)m+n+1.0);
		double standardDeviation=Math.sqrt(var/12.0);
		double u=mean/2.0-(standardDeviation*findZfromRight(p));
		if(m>1&&n>1)
			u=u-0.7;
		return u;
	}
	
	public static double findRightCriticalValueInUwithNormal(int m, int n, double p){
		double mean=(double)m*n;
		double var=mean*(m+n+1);
		double standardDeviation=Math.sqrt(var/12.0);
		// Upper critical U by the same approximation, centre plus σ·z, with no offset.
		return mean/2.0+(standardDeviation*findZfromRight(p));
	}
	
	/**
	 * Exact signed-rank probability P(sum=u) for ranks 1..n. Each i in 0..2^n-1 picks a subset by
	 * its bits, bit d-1 including rank d, and the matches of the rank sum are counted. Example
	 * n=3, u=3: {3} and {1,2} give 2/8=0.25. Work grows as n·2^n.
	 */
	public static double findWilcoxonPDF(int u, int n){
		int c = (int) Math.pow(2,n);
		int p=0;
		int[] s=new int[n+1];
		double count=0;
		// every subset of ranks 1..n is one sign assignment
		for(int i=0;i<c;i++){
			int number=i;
			for(int digit=1;digit<n+1;digit++){
				s[digit]=number%2;
				number=number/2;
			}
			p=0;
			for(int digit=1;digit<n+1;digit++)
				p+=s[digit]*digit;
			if(u==p)
				count+=1;
		}
		return count/c;
	}
	
	/**
	 * Probability of one contingency table with fixed margins: the product of all row-total and
	 * column-total factorials over N! times the product of all cell factorials. Row totals must
	 * sit in the last column, column totals in the last row and the grand total N in the corner. m
	 * gets every factor of the margin factorials, and n gets every factor of the cell factorials
	 * and N!; each list totals 2N factors. Example [[1,1,2],[1,1,2],[2,2,4]]: 16/24≈0.667.
	 */
	public static double findPfromHyperGeo(int[][] table){
		double p=1;
		int row=table.length;
		int column=table[0].length;
		int endRow=row-1;
		int endCol=column-1;
		int[] m=new int[2*table[endRow][endCol]];
		int[] n=new int[2*table[endRow][endCol]];
		int i=0;
		for(int r=0; r<endRow; r++){
			int temp=table[r][endCol];
			while(temp>0){
				m[i]=temp;
				temp-=1;
				i+=1;
			}
		}
		for(int c=0; c<endCol; c++){
			int temp=table[endRow][c];
			while(temp>0){
				m[i]=temp;
				temp-=1;
				i+=1;
			}
		}
		i=0;
		for(int r=0; r<endRow; r++){
			for(int c=0; c<endCol; c++){
				int temp=table[r][c];
				while(temp>0){
					n[i]=temp;
					temp-=1;
					i+=1;
				}
			}
		}
		{
			int temp=table[endRow][endCol];
			while(temp>0){
				n[i]=temp;
				temp-=1;
				i+=1;
			}
		}
		i=0;
		int ii=0;
		// alternate multiplying and dividing to keep the value near 1
		while((i<m.length)&&(ii<n.length)){
			if(p<1){
				p*=m[i];
				i+=1;
			}else{
				p/=n[ii];
				ii+=1;
			}
		}
		// Whichever list is left over is applied in full once the other runs out.
		for(;i<m.length;i++)
			p*=m[i];
		for(;ii<n.length;ii++)
			p/=n[ii];
		return p;
	}
	
	/**
	 * Same probability for a table without margins. Any negative cell returns -1. Otherwise row,
	 * column and grand totals are added in a copy one row and one column larger, and the factor
	 * lists are built from it. Example [[1,1],[1,1]] gives 2/3.
	 */
	public static double findPfromHyperGeoWithoutSum(int[][] S){
		int row=S.length;
		int column=S[0].length;
		for(int r=0; r<row; r++)
			for(int c=0; c<column; c++)
				if(S[r][c]<0)
					return -1;
		int[][] table=new int[row+1][column+1];
		for(int r=0; r<row+1; r++)
			for(int c=0; c<column+1; c++)
				table[r][c]=0;
		// add the row and column totals
		for(int r=0; r<row; r++)
			for(int c=0; c<column; c++){
				table[r][c]=S[r][c];
				table[r][column]+=S[r][c];
				table[row][c]+=S[r][c];
				table[row][column]+=S[r][c];
			}
		double p=1;
		// From here row and column describe the enlarged table, so the end indices point at the
		// totals.
		row=table.length;
		column=table[0].length;
		int endRow=row-1;
		int endCol=column-1;
		int[] m=new int[2*table[endRow][endCol]];
		int[] n=new int[2*table[endRow][endCol]];
		int i=0;
		for(int r=0; r<endRow; r++){
			int temp=table[r][endCol];
			while(temp>0){
				m[i]=temp;
				temp-=1;
				i+=1;
			}
		}
		for(int c=0; c<endCol; c++){
			int temp=table[endRow][c];
			while(temp>0){
				m[i]=temp;
				temp-=1;
				i+=1;
			}
		}
		i=0;
		for(int r=0; r<endRow; r++){
			for(int c=0; c<endCol; c++){
				int temp=table[r][c];
				while(temp>0){
					n[i]=temp;
					temp-=1;
					i+=1;
				}
			}
		}
		{
			int temp=table[endRow][endCol];
			while(temp>0){
				n[i]=temp;
				temp-=1;
				i+=1;
			}
		}
		i=0;
		int ii=0;
		while((i<m.length)&&(ii<n.length)){
			if(p<1){
				p*=m[i];
				i+=1;
			}else{
				p/=n[ii];
				ii+=1;
			}
		}
		for(;i<m.length;i++)
			p*=m[i];
		for(;ii<n.length;ii++)
			p/=n[ii];
		return p;
	}
	
	/**
	 * Erlang probability that the k-th event has occurred by breakTime, with rate breakTime/p: 1
	 * minus the Poisson probabilities of 0..k-1 events. Example k=1, p=2, breakTime=2: λ=1, giving
	 * 1-e^-1≈0.632. k≤0 gives 1.
	 */
	public static double findCDFfromGammaDistribution(int k, double p, double breakTime){
		double lambda=(1/p)*breakTime;
		double leftPoisson=0;
		for(int i=0;i<k;i++){
			leftPoisson+=findPoissonP2(lambda,i);
		}
		return 1-leftPoisson;
	}
	
	/**
	 * Complete beta B(m,n)=(m-1)!(n-1)!/(m+n-1)! for positive integers. m1 lists 1..m-1 then
	 * 1..n-1, n1 lists 1..m+n-1, and they are applied alternately to keep p near 1. Example m=2,
	 * n=3: 2/24=1/12. Either argument below 1 returns -1.
	 */
	public static double findBeta(int m, int n){
		if((m < 1) || (n < 1))
			return -1;
		double p=1;
		int[] m1=new int[m+n-2];
		int[] n1=new int[m+n-1];
		int i=0;
		int ii=0;
		for(;i<m-1;i++)
			m1[i]=i+1;
		for(;i<m+n-2;i++)
			m1[i]=i-(m-1)+1;
		for(i=0;i<m+n-1;i++)
			n1[i]=i+1;
		i=ii=0;
		while((i<m1.length)&&(ii<n1.length)){
			if(p<1){
				p*=m1[i];
				i+=1;
			}else{
				p/=n1[ii];
				ii+=1;
			}
		}
		for(;i<m1.length;i++)
			p*=m1[i];
		for(;ii<n1.length;ii++)
			p/=n1[ii];
		return p;
	}
	
	public static double findBetaPDF(double y,double a,double b){
		// B(a,b) is the exponential of the Lanczos log-beta.
		double beta=Math.exp(betaLn(a,b));
		return Math.pow(y,(a-1))*Math.pow(1-y,(b-1))/beta;
	}
	
	/**
	 * Uses only the integer parts of a and b. Example a=b=2, y=0.5: 3!/(1!·1!)·0.5·0.5=1.5. Steps
	 * i=2 and i=3 apply the two divisions by 1, one y and one (1-y), so nothing is left for the
	 * trailing loops.
	 */
	public static double findBetaPDFmy(double y,double a,double b){
	    int mc1=(int)a;
	    int mc2=(int)b;
		double beta=1;
		int ii=1;
		int iii=1;
		int iv=1;
		int v=1;
		// (a+b-1)!/((a-1)!(b-1)!) * y^(a-1) * (1-y)^(b-1), interleaved to limit overflow
		for (int i=1; i<mc1+mc2; i++){
			beta*=i;
			if(beta>1&&ii<mc1){
				beta/=ii;
				ii++;
			}
			if(beta>1&&iii<mc2){
				beta/=iii;
				iii++;
			}
			if(beta>1&&iv<mc1){
				beta*=y;
				iv++;
			}
			if(beta>1&&v<mc2){
				beta*=1-y;
				v++;
			}
		}
		// Factors held back by the guards inside the loop are applied here, so each is used once.
		while (ii<mc1) {
			beta/=ii;
			ii++;
		}
		while (iii<mc2) {
			beta/=iii;
			iii++;
		}
		while (iv<mc1) {
			beta*=y;
			iv++;
		}
		while (v<mc2) {
			beta*=1-y;
			v++;
		}
		return beta;
	}
	
	/**
	 * Regularized incomplete beta I_x(a,b), with zValue as x and z, w as a and b, summed as a
	 * power series in xx/cx. Invalid parameters, or x outside the open interval (0,1), return x
	 * unchanged, so 0 and 1 map to themselves. Example a=b=1, x=0.3: qq=1 makes the first term 0,
	 * the sum stays 1, and the result is exp(ln 0.3)=0.3.
	 */
	public static double findBetaCDF(double zValue,double z,double w){
		if(z<=0||w<=0||zValue<0||zValue>1||zValue==0||zValue==1)
			return zValue;
		double psq=z+w;
		double cx=1.0-zValue;
		double xx;
		double pp;
		double qq;
		boolean swapped;
		// use the tail where the series converges faster
		if(z<psq*zValue){
			// The swapped branch computes 1-I_(1-x)(b,a); the log-beta below uses the unswapped
			// pair, which is symmetric.
			qq=z;
			pp=w;
			xx=cx;
			swapped=true;
			cx=zValue;
		}else{
			xx=zValue;
			pp=z;
			qq=w;
			swapped=false;
		}
		// ns counts the terms whose factor is the shrinking qq-ai. rx switches to xx when ns
		// reaches 0, and after that the factor is psq, which grows by 1 each step.
		int ns=(int)(cx*psq+qq);
		double rx=xx/cx;
		double qqm=qq-1.0;
		if(ns==0)
			rx=xx;
		double lnBeta=betaLn(z,w);
		double term=1.0;
		double ai=1.0;
		double value=1.0;
		double temp=qqm;
		while(true){
			term=term*temp*rx/(pp+ai);
			value+=term;
			double abs=Math.abs(term);
			// Stops only when the term is at most 1e-14 both absolutely and relative to the sum;
			// the loop has no step limit.
			if(abs<=1.0E-14&&abs<=1.0E-14*value){
				double result=value*Math.exp(Math.log(xx)*pp+qqm*Math.log(cx)-lnBeta)/pp;
				return swapped?1.0-result:result;
			}
			ai+=1.0;
			ns--;
			if(ns>=0){
				temp=qq-ai;
				if(ns==0)
					rx=xx;
				continue;
			}
			temp=psq;
			psq+=1.0;
		}
	}
	
	/**
	 * Log-gamma by Stirling's series with coefficients 1/12, -1/360, 1/1260 and -1/1680;
	 * 0.918938533204673 is ln√(2π). Non-positive z returns 0.
	 */
	public static double gammaLn(double z){
		if(z<=0)
			return 0;
		double temp=0;
		// shift small arguments up before applying the Stirling series
		if(z<7){
			// product collects z(z+1)... up to the last value below 7, since
			// lnΓ(z)=lnΓ(z+n)-ln(product). Example z=1: product=720 and z becomes 7, so ln720
			// cancels lnΓ(7) and gives about 0.
			double product=1;
			while(z<7){
				product*=z;
				z+=1;
			}
			temp=-1*Math.log(product);
		}
		double zz=1/z/z;
	 	return temp+(z-0.5)*Math.log(z)-z+0.918938533204673+(((-0.000595238095238*zz+0.000793650793651)*zz-0.002777777777778)*zz+0.083333333333333)/z;
	}
	
	public static double alogam(double xx) {
	    return gammaLn(xx);
	  }
	
	/**
	 * ln B(x,y)=lnΓ(x)+lnΓ(y)-lnΓ(x+y) from the Lanczos log-gamma.
	 */
	public static double betaLn(double x, double y){
		return gammaLanczosLn(x) + gammaLanczosLn(y) - gammaLanczosLn(x + y);
	}
	
	/**
	 * Regularized incomplete beta by its continued fraction, using Lentz's method for at most 201
	 * coefficients and a 1e-8 stop. x outside [0,1], or no convergence, returns positive infinity.
	 */
	public static double incbeta (double x, double PA, double PB){
		if (x < 0.0 || x > 1.0 ) return Double.POSITIVE_INFINITY;
	    /*The continued fraction converges nicely for x < (a+1)/(a+b+2)*/
		if( x > (PA+1.0)/(PA+PB+2.0) )
			 return 1.0 - incbeta( 1.0 - x, PB, PA );
	    // front is x^a(1-x)^b/(a·B(a,b)). The leading coefficient 1 adds 1 to f, which the final
	    // f-1 removes.
	    double front = Math.exp(Math.log(x)*PA+Math.log(1.0-x)*PB-betaLn(PA,PB))/PA;
	    // Lentz's algorithm for the continued fraction
	    double f = 1.0, c = 1.0, d = 0.0;
	    for (int i = 0; i <= 200; ++i) {
	        // Even i use m(b-m)x/((a+2m-1)(a+2m)), odd i use -(a+m)(a+b+m)x/((a+2m)(a+2m+1)).
	        // Example a=b=1, x=0.5: front=0.25, f reaches 3 at i=1, i=2 gives a factor of 1, and
	        // the result is 0.25·2=0.5.
	        int m = i/2;
	        double numerator;
	        if (i == 0) {
	            numerator = 1.0;
	        } else if (i % 2 == 0) {
	            numerator = (PB-m)*m*x/((PA+2.0*m-1.0)*(PA+2.0*m));
	        } else {
	            numerator = -((PA+m)*(PA+PB+m)*x)/((PA+2.0*m)*(PA+2.0*m+1));
	        }
	        d = 1.0 + numerator*d;
	        // d and c are held at least 1e-30 in size so the reciprocal and division below never
	        // meet zero.
	        if (Math.abs(d) < 1.0e-30) d = 1.0e-30;
	        d = 1.0/d;
	        c = 1.0 + numerator/c;
	        if (Math.abs(c) < 1.0e-30) c = 1.0e-30;
	        double cd = c*d;
	        f *= cd;
	        if (Math.abs(1.0-cd) < 1.0e-8) {
	            return front*(f-1.0);
	        }
	    }
	    return Double.POSITIVE_INFINITY;
	}
	
	/**
	 * Same series as findBetaCDF, but the log-beta comes from the gamma-based beta, and the sum
	 * runs at most 1000 terms with a 1e-15 stop. Invalid parameters, or x outside (0,1), return x.
	 */
	public static double betain(double x, double PA, double PB){
			double temp = Math.log(Stat.beta(PA, PB));
			if(PA <= 0.0 || PB <= 0.0 || x <= 0.0 || x >= 1.0)
				return x;
			double psq = PA + PB;
			double cx = 1.0 - x;
			double pp;
			double qq;
			double xx;
			boolean swap;
			// switch roles of the tails where the series converges faster
		    if (PA < psq*x) {
		    	pp = PB;
		    	xx = cx;
		    	swap = true;
		    	cx = x;
		    	qq = PA;
		    } else {
		    	xx = x;
		    	pp = PA;
		    	qq = PB;
		    	swap = false;
		    }
		    int n = (int)(qq + cx*psq);
		    double rx = xx / cx;
		    double qqm = qq - 1.0;
		    if (n == 0)
		        rx = xx;
		    double factor = qqm;
		    double term = 1.0;
		    double ai = 1.0;
		    double value = 1.0;
		    for (int i = 0; i < 1000; i++) {
		        term = term*factor*rx/(pp + ai);
		        value += term;
		        double abs = Math.abs(term);
		        if (abs <= 1e-15 && abs <= 1e-15*value) {
		        	value = value*Math.exp(Math.log(xx)*pp + qqm*Math.log(cx) - temp)/pp;
		        	if (swap)
		        		value = 1.0 - value;
		        	break;
		        }
		        ai += 1.0;
		        n--;
		        if (n >= 0) {
		        	factor = qq - ai;
		        	if (n == 0)
		        		rx = xx;
		        } else {
		        	factor = psq;
		        	psq += 1.0;
		        }
		    }
		    return value;
		 }
	
	/**
	 * Beta-binomial probability of M successes in L trials:
	 * L!/(M!(L-M)!)·(M+α-1)!(L-M+β-1)!/(L+α+β-1)!·(α+β-1)!/((α-1)!(β-1)!). Each counter steps
	 * through one factorial's factors, and M outside 0..L gives 0.
	 */
	public static double findBetaBiPMF(int M,int L,int alpha,int beta){
		if(M<0||M>L)
			return 0;
		int nTop=L+1;
		int kAlphaTop=M+alpha;
		int rest=L-M;
		int restBetaTop=rest+beta;
		int alphaBetaTop=alpha+beta;
		int kTop=M+1;
		int restTop=rest+1;
		int total=L+alpha+beta;
		int nI=1;
		int kI=1;
		int kAlphaI=1;
		int restI=1;
		int restBetaI=1;
		int alphaI=1;
		int alphaBetaI=1;
		int betaI=1;
		double bp=1;
		// factorials of the beta-binomial PMF, multiplied and divided alternately
		for(int i=1;i<total;i++){
			// Each pass divides by the next factor of (L+α+β-1)!. It then multiplies numerator
			// factors only while bp is below 1, and divides by denominator factors only while bp
			// is above 1. Example M=0, L=1, α=β=1: the passes and leftovers give 1/2.
			bp/=i;
			if(bp<1&&nI<nTop){
				bp*=nI;
				nI++;
			}
			if(bp>1&&kI<kTop){
				bp/=kI;
				kI++;
			}
			if(bp<1&&kAlphaI<kAlphaTop){
				bp*=kAlphaI;
				kAlphaI++;
			}
			if(bp>1&&restI<restTop){
				bp/=restI;
				restI++;
			}
			if(bp<1&&restBetaI<restBetaTop){
				bp*=restBetaI;
				restBetaI++;
			}
			if(bp>1&&alphaI<alpha){
				bp/=alphaI;
				alphaI++;
			}
			if(bp<1&&alphaBetaI<alphaBetaTop){
				bp*=alphaBetaI;
				alphaBetaI++;
			}
			if(bp>1&&betaI<beta){
				bp/=betaI;
				betaI++;
			}
		}
		// Counters the guards held back are finished here, so every factor is applied once.
		for(;nI<nTop;nI++)
			bp*=nI;
		for(;kI<kTop;kI++)
			bp/=kI;
		for(;kAlphaI<kAlphaTop;kAlphaI++)
			bp*=kAlphaI;
		for(;restI<restTop;restI++)
			bp/=restI;
		for(;restBetaI<restBetaTop;restBetaI++)
			bp*=restBetaI;
		for(;alphaI<alpha;alphaI++)
			bp/=alphaI;
		for(;alphaBetaI<alphaBetaTop;alphaBetaI++)
			bp*=alphaBetaI;
		for(;betaI<beta;betaI++)
			bp/=betaI;
		return bp;
	}
	
	/**
	 * Binomial coefficient in int arithmetic. The first n-r steps multiply and divide by the same
	 * i, leaving p=1. Later steps build n!/(n-r)!, and dividing by 1..r in order stays exact,
	 * since r consecutive integers are divisible by each j! with j≤r. Example n=5, r=2: 4, then
	 * 20, then 20/1/2=10. The result is exact while n!/(n-r)! fits in an int.
	 */
	public static int nCr(int n, int r){
		if((n<r)||(r<0))
			return 0;
		int p=1;
		int ii=1;
		for(int i=1;i<n+1;i++){
			p*=i;
			if(ii<n-r+1){
				p/=ii;
				ii+=1;
			}
		}
		for(int i=1;i<r+1;i++)
			p/=i;
		return p;
	}
	
	public static double fPDF(double f,double dof1,double dof2){
		// F density in log form: √((d1f)^d1·d2^d2/(d1f+d2)^(d1+d2)) divided by f·B(d1/2,d2/2); f
		// must be positive for the logarithms.
		return Math.exp(0.5*(dof1*Math.log(dof1*f) + dof2*Math.log(dof2) - (dof1+dof2)*Math.log(dof1*f + dof2)) - (Math.log(f) + betaLn(dof1/2.0,dof2/2.0)));
	}
	
	public static double findRightFromF(double dof1,double dof2,double F){
		// Upper F tail as I_x(d2/2, d1/2) with x=d2/(d2+d1·F); F=0 puts x at 1 and gives 1.
		return betai(dof2/2.0, dof1/2.0, dof2/(F*dof1+dof2));
	}
	
	/**
	 * Bisects F on [0,1e6] for right-tail area p; the tail falls as F grows, so a tail below p
	 * lowers max. Forty halvings leave about 9.1e-7.
	 */
	public static double findFfromRight(int v1, int v2, double p){
		double middle=500000;
		double min=0;
		double max=1000000;
		int i=0;
		double v1D=1.0*v1;
		double v2D=1.0*v2;
		while(i<40){
			i+=1;
			middle=(max+min)/2.0;
			if(findRightFromF(v1D,v2D,middle)<p)
				max=middle;
			else if(findRightFromF(v1D,v2D,middle)>p)
				min=middle;
			else
				break;	
		}
		return middle;
	}
	
	/**
	 * Same bisection, with fractional degrees of freedom passed through unchanged.
	 */
	public static double findFfromRight(double v1, double v2, double p){
		double middle=500000;
		double min=0;
		double max=1000000;
		int i=0;
		while(i<40){
			i+=1;
			middle=(max+min)/2.0;
			if(findRightFromF(v1,v2,middle)<p)
				max=middle;
			else if(findRightFromF(v1,v2,middle)>p)
				min=middle;
			else
				break;	
		}
		return middle;
	}
	
	/**
	 * Regularized incomplete beta I_x(a,b). bt is x^a(1-x)^b/B(a,b) and stays 0 at x=0 or 1, so
	 * those give 0 and 1. The fraction is used directly when x<(a+1)/(a+b+2), and otherwise
	 * through 1-I_(1-x)(b,a). x outside [0,1] returns 0.
	 */
	public static double betai(double a,double b,double x) {
		double bt=0;
		if (x < 0.0 || x > 1.0){
			return bt;
		}
		if (x != 0.0 && x != 1.0) {
			//Factor in front of the continued fraction
			bt=Math.exp(gammln(a+b)-gammln(a)-gammln(b)+a*Math.log(x)
					+b*Math.log(1.0-x));
		}

		if (x < (a+1.0)/(a+b+2.0)){
			bt=bt*betacf(a,b,x)/a;
		}
		else{
			bt=1.0-bt*betacf(b,a,1.0-x)/b;
		}
		return(bt);

	}

	/**
	 * Log-gamma for positive x from a six-term Lanczos-type sum evaluated at x-1; stp is √(2π).
	 */
	private static double gammln(double x) {
		int j;
		double xx, tmp, ser;
		double cof[] = {76.18009173,-86.50532033,24.01409822,-1.231739516,.00120858003,
				-.00000536382};
		double stp = 2.50662827465;
		double half = 0.5;
		double one = 1.0;
		double fpf = 5.5;

		xx = x - one;
		tmp = xx + fpf;
		tmp = (xx + half) * Math.log(tmp) - tmp;
		ser = one;
		for (j = 0; j < 6; j++){
			xx = xx + one;
			ser = ser + cof[j]/xx;
		}
		return(tmp + Math.log(stp * ser));
	}

	/**
	 * Incomplete-beta continued fraction by the modified Lentz method. Each pass applies an even
	 * coefficient m(b-m)x/((a+2m-1)(a+2m)) and an odd one -(a+m)(a+b+m)x/((a+2m)(a+2m+1)). It
	 * stops when a pass changes h by under 3e-7, or after 100 passes. Sizes below 1e-30 are raised
	 * to 1e-30 so no division meets zero.
	 */
	private static double betacf(double a, double b, double x) {
		int m,m2;
		double aa,c,d,del,h,qab,qam,qap;
		int maxit=100;
		double eps=3.0E-7;
		double fpmin=1.0E-30;
		double one=1.0;
		qab=a+b;
		qap=a+one;
		qam=a-one;
		c=one;
		d=one-qab*x/qap;
		if (Math.abs(d) < fpmin){
			d = fpmin;
		}
		d=one/d;
		h=d;
		for (m = 1; m <= maxit; m++) {
			m2=2*m;
			aa=m*(b-m)*x/((qam+m2)*(a+m2));
			d=one+aa*d;
			if (Math.abs(d) < fpmin){
				d=fpmin;
			}
			c=one+aa/c;
			if (Math.abs(c) < fpmin){
				c=fpmin;
			}
			d=one/d;
			h=h*d*c;
			aa=-(a+m)*(qab+m)*x/((a+m2)*(qap+m2));
			d=one+aa*d;
			if (Math.abs(d) < fpmin){
				d = fpmin;
			}
			c=one+aa/c;
			if (Math.abs(c) < fpmin){
				c=fpmin;
			}
			d=one/d;
			del=d*c;
			h=h*del;
			if (Math.abs(del-one) < eps){
				break;
			}
		}
		return(h);
	}
	
	
	/**
	 * Gamma function. Positive integers give (x-1)! by direct product; zero and negative integers
	 * give 1e300. Other values use the power series of 1/Γ at r, the fractional part of |x| (or x
	 * itself when |x|<1). The result is scaled by (|x|-1)(|x|-2)...(r) to reach Γ(|x|), and
	 * negative x takes the reflection Γ(x)=-π/(x·Γ(-x)·sin(πx)). Example x=2.5: den=1.5·0.5=0.75,
	 * r=0.5, Γ(0.5)≈1.7725, result≈1.3293.
	 */
	public static double gamma(double x) {
        double[] p = { 
                1.0, 
                0.5772156649015329, 
               -0.6558780715202538,
               -0.0420026350340952, 
                0.1665386113822915, 
               -0.0421977345555443,
               -0.009621971527877, 
                0.007218943246663, 
               -0.0011651675918591,
               -0.0002152416741149, 
                0.0001280502823882, 
               -2.01348547807e-05,
               -1.2504934821e-06, 
                1.133027232e-06, 
               -2.056338417e-07,
                6.116095e-09, 
                5.0020075e-09, 
               -1.1812746e-09,
                1.043427e-10, 
                7.7823e-12, 
               -3.6968e-12,
                5.1e-13, 
               -2.06e-14, 
               -5.4e-15,
                1.4e-15, 
                1e-16,
        };        
    
        int ix = (int) x;
        double z = 1;
        
        if (x == ix) {
            if (0 < x){
                for (int i = 2; i < ix; i++){
                    z *= i;
                }
            }
            else{
                z = 1e+300;
            }
        } else {
        	double den;
        	double r;
            if (1 < Math.abs(x)){
                double ax = Math.abs(x);
                int iax = (int) ax;
                den = 1;
                for (int i = 1; i < iax + 1; i++){
                    den *= (ax - i);
                }
                r = ax - iax;
            } else {
                r = x;
                den = 1;
            }
            
            // series for 1/gamma on the fractional part
            double sum = p[25];
            for (int i = 24; i > -1; i--){
                sum = sum * r + p[i];
            }
            // The Horner sum times r is 1/Γ(r), so z takes its reciprocal.
            z = 1 / (sum * r);
            if (1 < Math.abs(x)) {
                z *= den;
                if (x < 0){                
                    z = -Math.PI / (x * z * Math.sin(Math.PI * x));
                }
            }
        }
        return z;        
   }
	
	public static  double beta(double a, double b) {
		// Through gamma, so a non-positive integer argument brings in its 1e300 value.
		return gamma(a)*gamma(b)/gamma(a+b);
	}
	
	/**
	 * Lanczos approximation with nine coefficients and t=z+7.5 after the shift. Arguments below
	 * 0.5 use the reflection Γ(z)=π/(sin(πz)·Γ(1-z)). Example z=1: z becomes 0 and the result is
	 * about 1.
	 */
	public static double gammaLanczos(double z) {
        double[] g = {
                0.99999999999980993,
                676.5203681218851,
                -1259.1392167224028,
                771.32342877765313,
                -176.61502916214059,
                12.507343278686905,
                -0.13857109526572012,
                9.9843695780195716e-6,
                1.5056327351493116e-7
            };
        if (z < 0.5)
            return Math.PI/(Math.sin(z*Math.PI)*gammaLanczos(1-z));
        else {
            z -= 1;
            
            double x = g[0];
            
            for (int i = 1; i < 9; i++) {
                x += g[i]/(z+i);
            }
            
            double t = z + 7 + 0.5;
            
            return Math.sqrt(Math.PI*2) * Math.pow(t, z+0.5) * Math.exp(-t) * x;	
		}
	}
	
	/**
	 * Log form of the same Lanczos sum, with the reflection taken as ln(π/sin(πz))-lnΓ(1-z).
	 */
	public static double gammaLanczosLn(double z) {
        double[] g = {
                0.99999999999980993,
                676.5203681218851,
                -1259.1392167224028,
                771.32342877765313,
                -176.61502916214059,
                12.507343278686905,
                -0.13857109526572012,
                9.9843695780195716e-6,
                1.5056327351493116e-7
		};
		if (z < 0.5) {
		    return Math.log (Math.PI / Math.sin(z * Math.PI)) - gammaLanczosLn(1 - z);
		} else {
		    z -= 1;
		    
            double x = g[0];
            
            for (int i = 1; i < 9; i++) {
                x += g[i]/(z+i);
            }
            
            double t = z + 7 + 0.5;
            
            return 0.5 * Math.log(2 * Math.PI) + (z+0.5) * Math.log(z + 7 + 0.5) - t + Math.log (x);
        }
    }
	
	public static double FindPvalueForKS(double x){
		// alternating Kolmogorov series 2*sum (-1)^(k-1) exp(-2 k^2 x^2); 1 when it does not converge
		double LOGNE=-2.0*Math.pow(x, 2);
		double p=0;
		double sign=2.0;
		double previous=0;
		for(int k=1;k<101;k++){
			double term=sign*Math.exp(Math.pow(k,2)*LOGNE);
			p+=term;
			// Stops when the new term is under 0.001 of the previous term's size or under 1e-8 of
			// the sum. Example x=1: 2e^-2≈0.2707, then -2e^-8≈-0.00067, then about 3e-8, which
			// meets the first test, giving about 0.2700.
			if(Math.abs(term)<0.001*previous||Math.abs(term)<1.0E-8*p)
				return p;
			sign*=-1;
			previous=Math.abs(term);
		}
		return 1.0;
	}
	
	public static double incGammaRatio(double p,double x){
		// Same value with the shape given first and x second.
		return findIncGamma(x,p);
	}
	
	/**
	 * Regularized lower incomplete gamma P(p,x). It returns 0 for p<=0 or x<=0. The series is used
	 * when x<=1 or x<p, and the continued fraction otherwise; a prefactor below 1e-37 gives 0 on
	 * the series side and 1 on the fraction side.
	 */
	public static double findIncGamma(double x,double p){
		double[] pn=new double[7];
        if(p<=0){
			return 0;
        }
        if(x<0){
			return 0;
        }
        if(x==0){
			return 0;
        }
        // normal approximation for large shape
        if(p>1000){
			// Shapes above 1000 turn x/p into a standard normal score by a cube-root
			// transformation and read its lower area.
			return alnorm(Math.sqrt(p)*3.0*(Math.pow(x/p,1.0/3.0)+1.0/(9.0*p)-1.0),false);
        }
        // arg is ln(x^p·e^-x/Γ(p)), the prefactor shared by both branches.
        double arg=Math.log(x)*p-x-alngam(p);
        if(arg<Math.log(1.0E-37)){
        	return (x<=1||x<p)?0:1;
        }
        double factor=Math.exp(arg);
        if(x<=1||x<p){
        	// series expansion
        	double a=p;
        	// Sums 1+x/(p+1)+x²/((p+1)(p+2))+... until a term reaches 1e-8 or 1001 terms. Example
        	// p=1, x=0.5: factor≈0.3033, sum≈1.2974, result≈0.3935, which is 1-e^-0.5.
        	double term=1.0;
        	double gin=1.0;
        	for(int i=0;i<1001;i++){
        		a+=1.0;
        		term=term*x/a;
        		gin+=term;
        		if(term<=1.0E-8)
        			break;
        	}
        	return gin*factor/p;
        }
        // continued fraction
        double a=1.0-p;
        double b=a+x+1.0;
        double term=0;
        // pn[1..2] and pn[3..4] hold the numerators and denominators of the two latest
        // convergents; pn[5..6] receives the next.
        pn[1]=1.0;
        pn[2]=x;
        pn[3]=x+1.0;
        pn[4]=x*b;
        double gin=pn[3]/pn[4];
        double ans=0;
        for(int i=0;i<1001;i++){
        	a+=1.0;
        	b+=2.0;
        	term+=1.0;
        	double an=a*term;
        	for(int j=1;j<3;j++){
        		pn[j+4]=pn[j+2]*b-pn[j]*an;
        	}
        	if(pn[6]!=0){
        		double rn=pn[5]/pn[6];
        		double dif=Math.abs(gin-rn);
        		// ans is formed from the prior ratio gin before gin is replaced.
        		ans=1.0-gin*factor;
        		if(dif<=1.0E-8&&dif<=1.0E-8*rn){
        			return ans;
        		}
        		gin=rn;
        	}
        	for(int j=1;j<5;j++){
        		pn[j]=pn[j+2];
        	}
        	// Once the newest numerator reaches 1e37, the four kept values are divided by 1e37;
        	// the ratios are unchanged and the magnitudes stay bounded.
        	if(1.0E37<=Math.abs(pn[5])){
        		for(int j=1;j<5;j++){
        			pn[j]/=1.0E37;
        		}
        	}
        }
        return ans;
	}
	
	/* Logarithm of the gamma function. */
	
	public static double alngam(double x){
		// Rational approximations on (0,1.5), [1.5,4) and [4,12); above 12, Stirling's form
		// ln√(2π)+(x-0.5)ln x-x, with a rational correction in 1/x² up to 510000. Non-positive x,
		// or x at or above 1e30, returns 0.
		double[] r1={-2.66685511495, -24.4387534237, -21.9698958928, 11.1667541262, 3.13060547623, 0.607771387771,
				11.9400905721, 31.4690115749, 15.234687407};
		double[] r2={-78.3359299449, -142.046296688, 137.519416416, 78.6994924154, 4.16438922228, 47.066876606,
				313.399215894, 263.505074721, 43.3400022514};
		double[] r3={-212159.572323, 230661.510616, 27464.7644705, -40262.1119975, -2296.6072978, -116328.495004,
				-146025.937511, -24235.7409629, -570.691009324};
		double[] r4={0.279195317918525, 0.4917317610505968, 0.0692910599291889, 3.350343815022304, 6.012459259764103};
		double rt2pin=0.918938533204673;
		
		if(1.0E30<=x){
			return 0;
		}
		if(x<=0){
			return 0;
		}
		if(x<1.5){
			double corr;
			double y;
			double xm;
			// Below 0.5, lnΓ(x)=-ln x+lnΓ(x+1). The fit is made at y=x+1, with xm=x standing for
			// y-1. If x+1 rounds to 1, -ln x alone is returned.
			if(x<0.5){
				corr=-Math.log(x);
				y=x+1.0;
				if(y==1.0){
					return corr;
				}
				xm=x;
			}else{
				xm=x-0.5-0.5;
				corr=0;
				y=x;
			}
			return corr+xm*((((r1[4]*y+r1[3])*y+r1[2])*y+r1[1])*y+r1[0])
					/((((r1[8]+y)*y+r1[7])*y+r1[6])*y+r1[5]);
		}
		double value;
		if(x<4.0){
			value=(x-1.0-1.0)*((((r2[4]*x+r2[3])*x+r2[2])*x+r2[1])*x+r2[0])
					/((((x+r2[8])*x+r2[7])*x+r2[6])*x+r2[5]);
		}else if(x<12.0){
			value=((((r3[4]*x+r3[3])*x+r3[2])*x+r3[1])*x+r3[0])
					/((((x+r3[8])*x+r3[7])*x+r3[6])*x+r3[5]);
		}else{
			double lnX=Math.log(x);
			value=rt2pin+((lnX-1.0)*x-lnX*0.5);
			if(x<=510000.0){
				double x1=1.0/x;
				double x2=x1*x1;
				value+=x1*((r4[2]*x2+r4[1])*x2+r4[0])/((r4[4]+x2)*x2+r4[3]);
			}
		}
		return value;
	}
	
	public static double gammainc(double x,double a){
		// incomplete gamma ratio P(a,x)
		if(x<=0){
			return 0;
		}
		if(a<=0){
			return 0;
		}
		// Shape above 1000 uses the same cube-root normal approximation as findIncGamma, and x
		// above 1e8 returns 1.
		if(1000<a){
    	    return alnorm(Math.sqrt(a)*3.0*(Math.pow(x/a,1.0/3.0)+1.0/(9.0*a)-1.0),false);
    	}
		if(1.0E+8<x){
    	    return 1.0;
    	}
		if(x<=1||x<a){
			// series expansion
			double arg=Math.log(x)*a-x-alngam(a+1.0);
			double term=1.0;
			double sum=1.0;
			do{
				a+=1.0;
				term=term*x/a;
				sum+=term;
			}while(!(term<=1.0E-14));
			double result=arg+Math.log(sum);
			// Logs below -88 count as underflow, giving 0 here and 1 in the fraction branch.
			return -88.0<=result?Math.exp(result):0.0;
		}
		
		// continued fraction
		double arg=Math.log(x)*a-x-alngam(a);
		double an=1.0-a;
		double b=an+x+1.0;
		double pn3=x+1.0;
		double pn4=x*b;
		double term=0.0;
		double pn1=1.0;
		double pn2=x;
		double gin=pn3/pn4;
		for(int i=0;i<1000;i++){
			an+=1.0;
			b+=2.0;
            term+=1.0;
            double rn=an*term;
            double pn5=b*pn3-pn1*rn;
            double pn6=b*pn4-rn*pn2;
            if(pn6!=0.0){
            	double ratio=pn5/pn6;
            	// Stops when successive convergents agree within 1e-14, both absolutely and
            	// relative to the new ratio.
            	if(Math.abs(gin-ratio)<=Math.min(1.0E-14,1.0E-14*ratio))
            		break;
            	gin=ratio;
            }
            if(1.0E+37<=Math.abs(pn5)){
            	pn3/=1.0E+37;
            	pn4/=1.0E+37;
            	pn5/=1.0E+37;
            	pn6/=1.0E+37;
            }
            pn2=pn4;
            pn4=pn6;
            pn1=pn3;
            pn3=pn5;
        }
		double result=arg+Math.log(gin);
		return -88.0<=result?1.0-Math.exp(result):1.0;
	}
	
	public static double alnorm(double x,boolean upper){
		// cumulative standard normal; upper selects the integral from x to +infinity
		double ltone=7.0;
		
		double a1=5.75885480458;
		double a2=2.62433121679;
		double a3=5.92885724438;
		double b2=48.6959930692;
		double c1=-3.8052E-8;
		double c2=3.98064794E-4;
		double c3=-0.151679116635;
		double c4=4.8385912808;
		double c5=0.742380924027;
		double c6=3.99019417011;
		
		double con=1.28;
		
		double d1=1.00000615302;
		double d2=1.98615381364;
		double d3=5.29330324926;
		double d4=-15.1508972451;
		double d5=30.789933034;
		
		double p=0.398942280444;
		double q=0.39990348504;
		double r=0.398942280385;
		
		double utzero=18.66;
		
		boolean updown;
		double alnorm;
		double y;
		double z;
		
		updown=upper;
		z=x;
		// A negative x is reflected to |x| with the tail flipped, since the area above -z equals
		// the area below z.
		if(z<0.0){
			updown=!updown;
			z*=-1.0;
		}
		
		// Past z=7 a lower-side result is returned as 1; an upper-side result becomes 0 only past
		// 18.66.
		if(ltone<z&&(!updown||utzero<z)){
			return !updown?1.0:0.0;
        }
		y=z*0.5*z;
        // For z≤1.28 a rational form in y=z²/2 gives the upper area. Beyond that, r·e^(-y), with
        // r≈1/√(2π), is divided by a nested fraction in z. Example x=0, upper=false: upper area
        // 0.5, returned as 1-0.5=0.5.
        if(z<=con){
        	alnorm=0.5-z*(p-q*y/(a1+y+a2/(y+a2+b2/(y+a3))));
        }else{
        	alnorm=r*Math.exp(-y)/(c1+z+d1/(c2+z+d2/(c3+z+d3/(c4+z+d4/(c5+z+d5/(z+c6))))));
        }
        if(!updown){
        	alnorm=1.0-alnorm;
        }
        return alnorm;
	}
	
	/**
	 * Log of the chi-square density: (k/2-1)ln x - x/2 - (k/2)ln2 - lnΓ(k/2). At x=0, k=1 gives +∞
	 * and k=2 gives ln(1/2); for larger k, ln 0 makes the result -∞.
	 */
	public static double chiHighLn(double x, double k) {
		if(x==0){
			if(k==1)
				return Math.log(Double.POSITIVE_INFINITY);
			if(k==2)
				return Math.log(1/2.0);
		}
		return (k/2.0-1)*Math.log(x)+x/(-2)-Math.log(2)*(k/2.0)-gammaLanczosLn(k/2.0);
	}

	public static double erf(double x) {
		// Error function from an exponential of a polynomial in t=1/(1+|x|/2), computed for |x|
		// with the sign restored, since erf is odd.
		double t = 1 / (1+0.5*Math.abs(x));
		double y = 1-t*Math.exp(-x*x-1.26551223+t*(1.00002368+t*(0.37409196+t*(0.09678418+t*(-0.18628806+t*(0.27886807+t*(-1.13520398+t*(1.48851587+t*(-0.82215223+t*0.17087277)))))))));
		if(x >= 0) return y;
		else return -y;
	}

	public static double erf2(double x) {
		// Shorter three-coefficient fit in t=1/(1+0.47047|x|), with the same sign handling.
		double t = 1 / (1+0.47047*Math.abs(x));
		double y = 1-t*(0.3480242+t*(-0.0958798+t*0.7478556))*Math.exp(-x*x);
		if(x >= 0) return y;
		else return -y;
	}

	public static double Phi(double x) {
		// Standard normal CDF as (1+erf(x/√2))/2.
		return 0.5*(erf(x/Math.sqrt(2))+1);
	}
	
	/**
	 * Gauss hypergeometric function 2F1(a,b;c;z). c a negative integer, or 1-z below 1e-15 with
	 * c-a-b≤0, returns 0. Terminating cases are summed exactly, and z<0 is mapped into (0,1) by
	 * the Pfaff transformation. Transformed arguments below 0.75 use the direct series; larger
	 * ones use the expansion around z=1 built from gamma and digamma values.
	 */
	public static double hygfx(double a,double b,double c,double z){
		boolean neg_int_c=(c==(int)c)&&(c<0);
		boolean nonconvergent_series=(1-z<1.0E-15)&&(c-a-b<=0);
		boolean neg_int_a=(a==(int)a)&&(a<0);
		boolean neg_int_b=(b==(int)b)&&(b<0);
		boolean neg_int_ca=((c-a)==(int)(c-a))&&((c-a)<=0);
		boolean neg_int_cb=((c-b)==(int)(c-b))&&((c-b)<=0);
		
		if(neg_int_c||nonconvergent_series){
			return 0;
		}
		
		double eps;
		if(0.95<z){
			eps=1.0E-8;
		}else{
			eps=1.0E-15;
		}
		
		// A zero a or b makes every term after the first vanish, and z=0 leaves only the first, so
		// the value is 1.
		if((z==0)||(a==0)||(b==0)){
			return 1;
		}
		
		// Gauss's closed-form sum at z=1, taken only when 1-z equals eps exactly and c-a-b is
		// positive.
		if(1-z==eps&&0<(c-a-b)){
			return gamma(c)*gamma(c-a-b)/(gamma(c-a)*gamma(c-b));
		}
		// Kummer's closed form at z=-1, taken when 1+z is at most eps and c is within eps of
		// 1+a-b.
		if(1+z<=eps&&Math.abs(c-a+b-1)<=eps){
			return Math.sqrt(Math.PI)*Math.pow(2, -a)*gamma(c)/(gamma(1+a/2-b)*gamma(0.5+0.5*a));
		}
		
		// a or b a negative integer: the series terminates
		if(neg_int_a||neg_int_b){
			// nm is the number of non-zero terms after the first, taken from whichever parameter
			// is a negative integer, with b winning if both are. Example a=-1, b=1, c=1, z=0.5:
			// one term -0.5, giving 0.5.
			int nm=neg_int_a?(int)Math.abs(a):0;
			if(neg_int_b){
				nm=(int)Math.abs(b);
			}
			double hf=1.0;
			double r=1.0;
			for(int k=1;k<nm+1;k++){
				r=r*(a+k-1.0)*(b+k-1.0)/(k*(c+k-1.0))*z;
				hf+=r;
			}
			return hf;
		}
		
		// c-a or c-b a negative integer: Euler's transformation gives a terminating series
		if(neg_int_ca||neg_int_cb){
			int nm=neg_int_ca?(int)Math.abs(c-a):0;
			if(neg_int_cb){
				nm=(int)Math.abs(c-b);
			}
			double hf=1.0;
			double r=1.0;
			for(int k=1;k<nm+1;k++){
				r=r*(c-a+k-1.0)*(c-b+k-1.0)/(k*(c+k-1.0))*z;
				hf+=r;
			}
			// (1-z)^(c-a-b) is Euler's factor in 2F1(a,b;c;z)=(1-z)^(c-a-b)·2F1(c-a,c-b;c;z).
			return Math.pow(1-z,c-a-b)*hf;
		}
		
		double aa;
		double bb=b;
		double zz;
		// exponent of the Pfaff factor: the first parameter of the transformed series
		double pfaff=a;
		if(z<0){
			// Pfaff transformation maps z<0 into (0,1)
			zz=z/(z-1);
			if(a<c&&b<a&&0<b){
				aa=b;
				bb=a;
				pfaff=b;
			}else{
				aa=a;
			}
			bb=c-bb;
		}else{
			zz=z;
			aa=a;
		}
		
		// twice Euler's constant
		double twoEuler=1.1544313298030657;
		double result;
		if(!(0.75<=zz)){
			double gm;
			// When c lies strictly between each parameter and twice it, Euler's transformation
			// swaps in c-a and c-b and multiplies by (1-z)^(c-a-b). Example without it: a=b=1,
			// c=2, z=0.5 sums 1+0.25+0.0833+... toward 2·ln2≈1.386.
			if(aa<c&&c<2.0*aa&&bb<c&&c<2.0*bb){
				aa=c-aa;
				gm=Math.pow(1.0-zz,aa-bb);
				bb=c-bb;
			}else{
				gm=1.0;
			}
			double r=1.0;
			double hf=1.0;
			double hw=1.0;
			for(int k=1;k<251;k++){
				r=r*(aa+k-1.0)*(bb+k-1.0)/(k*(c+k-1.0))*zz;
				hf+=r;
				if(Math.abs(hf-hw)<=Math.abs(hf)*eps){
					break;
				}
				hw=hf;
			}
			result=gm*hf;
		}else{
			// expansion around z=1
			double ca=c-aa;
			double cab=ca-bb;
			int m=(int)cab;
			double md=m;
			// For non-integer c-a-b, the value is Γ(c)Γ(c-a-b)/(Γ(c-a)Γ(c-b))·2F1(a,b;a+b-c+1;1-z)
			// plus (1-z)^(c-a-b)·Γ(c)Γ(a+b-c)/(Γ(a)Γ(b))·2F1(c-a,c-b;c-a-b+1;1-z). c0 and c1 are
			// the leading terms, and r0, r1 step their series.
			if(!(Math.abs(cab-md)<1.0E-15)){
				double ga=gamma(aa);
				double gb=gamma(bb);
				double gc=gamma(c);
				double gca=gamma(ca);
				double cb=c-bb;
				double gcb=gamma(cb);
				double gcab=gamma(cab);
				double abc=aa+bb-c;
				double gabc=gamma(abc);
				double c0=gcab*gc/(gca*gcb);
				double zc=1.0-zz;
				double c1=gc*gabc/(ga*gb)*Math.pow(zc,cab);
				double r1=c1;
				double hw=1.0;
				double r0=c0;
				double hf=0.0;
				for(int k=1;k<251;k++){
					r0=r0*(aa+k-1.0)*(bb+k-1.0)/((abc+k)*k)*zc;
					r1=r1*(ca+k-1.0)*(cb+k-1.0)/(k*(cab+k))*zc;
					hf=hf+r0+r1;
					if(Math.abs(hf-hw)<Math.abs(hf)*eps){
						break;
					}
					hw=hf;
				}
				result=hf+c0+c1;
			}else{
				// c-a-b is an integer: logarithmic case with digamma terms
				double ga=gamma(aa);
				double gb=gamma(bb);
				double gc=gamma(c);
				double a0=aa+md;
				double ga0=gamma(a0);
				double b0=bb+md;
				double gb0=gamma(b0);
				double pa=psi(aa);
				double pb=psi(bb);
				double gm;
				// gm becomes (|m|-1)!, or 0 when m=0, and rm becomes |m|!; both feed the two
				// coefficients below.
				if(m!=0){
					gm=1.0;
				}else{
					gm=0.0;
				}
				for(int k=1;k<Math.abs(m);k++){
					gm*=k;
				}
				double rm=1.0;
				for(int k=1;k<Math.abs(m)+1;k++){
					rm*=k;
				}
				// For m≥0 the finite sum sm has m terms, and the logarithmic series carries
				// ln(1-z), the digamma values pa and pb, and 2γ.
				if(m>=0){
					double c0=gm*gc/(ga0*gb0);
					double c1=-gc*Math.pow(zz-1.0,md)/(ga*gb*rm);
					double r0=1.0;
					double sm=1.0;
					for(int k=1;k<m;k++){
						r0=r0*(aa+k-1.0)*(bb+k-1.0)/((k-m)*k)*(1.0-zz);
						sm+=r0;
					}
					double sp=0.0;
					for(int k=1;k<m+1;k++){
						sp=sp+1.0/(aa+k-1.0)+1.0/(bb+k-1.0)-1.0/k;
					}
					double f1=pa+pb;
					double zc=1.0-zz;
					double hf=f1+sp+twoEuler+Math.log(zc);
					double r1=1.0;
					double sm2=0.0;
					for(int k=1;k<251;k++){
						double oneMinusA=1.0-aa;
						sm2=sm2+oneMinusA/((aa+k-1.0)*k)+(1.0-bb)/((bb+k-1.0)*k);
						double sj=0.0;
						for(int j=1;j<m+1;j++){
							double jk=j+k;
							sj=sj+oneMinusA/(jk*(aa+j+k-1.0))+1.0/(bb+j+k-1.0);
						}
						double hwk=f1+twoEuler+sm2+sj+Math.log(zc);
						r1=r1*(a0+k-1.0)*(b0+k-1.0)/((m+k)*k)*zc;
						double next=hf+hwk*r1;
						if(Math.abs(next-hf)<Math.abs(next)*eps){
							hf=next;
							break;
						}
						hf=next;
					}
					result=sm*c0+hf*c1;
				}else if(m<0){
					// For negative m the finite part carries (1-z)^-|m|, and the sign (-1)^|m|
					// enters c1.
					int m1=-m;
					double zc=1.0-zz;
					double m1d=m1;
					double c0=gm*gc/(ga*gb*Math.pow(zc,m1d));
					double c1=Math.pow(-1.0,m1d)*-1.0*gc/(ga0*gb0*rm);
					double r0=1.0;
					double sm=1.0;
					for(int k=1;k<m1;k++){
						r0=r0*(aa-m1d+k-1.0)*(bb-m1d+k-1.0)/((k-m1)*k)*zc;
						sm+=r0;
					}
					double sp=0.0;
					for(int k=1;k<m1+1;k++){
						sp+=1.0/k;
					}
					double f1=pa+pb;
					double hf=f1-sp+twoEuler+Math.log(zc);
					double r1=1.0;
					double hw=1.0;
					double sm2=0.0;
					for(int k=1;k<251;k++){
						double ak=aa+k-1.0;
						double bk=bb+k-1.0;
						sm2=sm2+(1.0-aa)/(k*ak)+(1.0-bb)/(k*bk);
						double sj=0.0;
						for(int j=1;j<m1+1;j++){
							double jk=j+k;
							sj+=1.0/jk;
						}
						double hwk=f1+twoEuler+sm2-sj+Math.log(zc);
						r1=r1*ak*bk/((m1+k)*k)*zc;
						hf+=hwk*r1;
						if(Math.abs(hf-hw)<Math.abs(hf)*eps){
							break;
						}
						hw=hf;
					}
					result=sm*c0+hf*c1;
				}else{
					result=1.0;
				}
			}
		}
		// Undo the Pfaff transformation with the factor (1-z)^-a, or (1-z)^-b after the swap.
		return z<0?result*(1.0/Math.pow(1.0-z,pfaff)):result;
	}
	
	public static double psi(double x){
	    // digamma function, the derivative of the logarithm of the gamma function
	    double psi;
	    int N=10; 
		double x2=Math.abs(x);

		// Poles at zero and negative integers return 1e300.
		if(x==(int)(x)&&x<=0)
			return 1.0E+300;

		// For whole |x| the value is 1+1/2+...+1/(n-1)-γ; x=3 gives 1.5-0.5772≈0.9228.
		if(x2==(int)(x2)){
			psi=0;
			for(int i=1;i<(int)x2;i++){
				psi+=(1/(double)i);
			}
			psi+=-0.5772156649015329;
		}else if((x2+0.5)==(int)(x2+0.5)){
			int n=(int)(x2-0.5);
			double sum=0;
			for(int i=1;i<n+1;i++){
				sum+=(1/(2.0*(double)i-1));
			}
			psi=2.0*sum-0.5772156649015329-1.386294361119891;
		}else{
			double sum=0;
			// shift small arguments up before applying the asymptotic series
			if(x2<10){
				// Adds 1/x2+1/(x2+1)+... for n terms so x2 reaches at least 10, then subtracts
				// that sum, since ψ(x)=ψ(x+n)-Σ1/(x+i).
				int n=N-(int)x2;
				for(int i=0;i<n;i++){
					sum+=(1/((double)i+x2));
				}
				x2+=n;
			}
			double t=1/(x2*x2);
			psi=Math.log(x2)-0.5/x2+t*(((((((0.4432598039215686*t-0.08333333333333333)*t+0.021092796092796094)*t-0.007575757575757576)*t+0.004166666666666667)*t-0.003968253968253968)*t+0.008333333333333333)*t-0.08333333333333333)-sum;
		}

		// Negative x was evaluated at |x| and is brought back with ψ(x)=ψ(|x|)-π·cot(πx)-1/x.
		if(x<0){
			psi=(psi-Math.PI*Math.cos(Math.PI*x)/Math.sin(Math.PI*x)-1/x);
		}
		return psi;

	}
	
	/**
	 * Student t CDF from 1/2 + x·Γ((ν+1)/2)/(√(νπ)·Γ(ν/2))·2F1(1/2,(ν+1)/2;3/2;-x²/ν); x=0 gives
	 * 0.5.
	 */
	public static double tcdf(double x, double dof){
		double a=0.5; 
		double b=(dof+1)/2.0;
		double c=3/2.0;
		double p=-(x*x)/dof;
		double F=hygfx(a, b, c, p);
		double front=F/Math.sqrt(dof*Math.PI)/gamma(dof/2.0)*x*gamma(b);
		return (0.5+front);
	}
	
	public static  double betadist(double x, double a, double b){
		// Regularized incomplete beta as x^a/(a·B(a,b))·2F1(a,1-b;a+1;x), with B from gamma.
		return Math.pow(x,a)/a*hygfx(a,1-b,1+a,x)/(gamma(a)*gamma(b)/gamma(a+b));
	}
	
	/**
	 * ln n! as a sum of logs; n below 1 returns 0, matching ln 0!=0.
	 */
	public static double factorialLn(int n){
		if(n<1)
			return 0;
		double p=0;
		while(n>0){
			p+=Math.log(n--);
		}
		return p;
	}
	
	/**
	 * ln(n!/(n-r)!) from the top r factors n, n-1, ..., n-r+1; r=0 gives 0.
	 */
	public static double permutationLn(int n, int r){
		if(r==0)
			return 0;
		double p=0;
		for(int i=n;i>n-r;){
			p+=Math.log(i--);
		}
		return p;
	}
	
	/**
	 * ln C(n,r): the log of the top r factors of n! minus ln r!. Example n=4, r=2: ln12-ln2=ln6.
	 */
	public static double combinationLn(int n, int r){
		if(r==0||n==r)
			return 0;
		double p=0;
		for(int i=n;i>n-r;){
			p+=Math.log(i--);
		}
		while(r>0){
			p-=Math.log(r--);
		}
		return p;
	}
	
	public static double fCDF(double x,double dof1,double dof2){
		return 1.0;
	}
	
	/**
	 * Beta-binomial probability as the gamma ratio
	 * Γ(L+1)Γ(M+α)Γ(L-M+β)Γ(α+β)/(Γ(M+1)Γ(L-M+1)Γ(L+α+β)Γ(α)Γ(β)); M outside 0..L returns 0.
	 */
	public static double findBetaBiPMF2(int M,int L,int alpha,int beta){
		if(M<0||M>L)
			return 0;
		else{
			int MM=L+1;
			int vii=M+alpha;
			int lml=L-M;
			int viii=lml+beta;
			int alphabeta=alpha+beta;
			int ix=M+1;
			int x=lml+1;
			int xi=L+alpha+beta;
			// Each integer gamma Γ(k) = (k-1)! is taken one factor at a time, numerator and
			// denominator in turn, so the product stays in range.
			double p=1;
			// Each pass lowers every counter still above 1 by one and applies that factor, so the
			// loop ends once all nine reach 1. Example M=0, L=1, α=β=1: the first pass gives
			// 1·1·1/1/2=0.5, and the second divides by 1.
			while(1<MM || 1<vii || 1<viii || 1<alphabeta || 1<ix || 1<x || 1<xi || 1<alpha || 1<beta){
				if(1<MM) p*=--MM;
				if(1<vii) p*=--vii;
				if(1<viii) p*=--viii;
				if(1<alphabeta) p*=--alphabeta;
				if(1<ix) p/=--ix;
				if(1<x) p/=--x;
				if(1<xi) p/=--xi;
				if(1<alpha) p/=--alpha;
				if(1<beta) p/=--beta;
			}
			return p;
		}
	}

}
