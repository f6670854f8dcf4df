package com.calrevia.orangecds.view.widget.badgeview;

import android.graphics.PointF;

import java.util.List;

public class MathUtil {
	/**
	 * This method determines the quadrant of point p1 based on p0. 
	 * <br/>
	 * <pre>
	 *	    2  |  1
	 *    -----------
	 *	    3  |  4
	 * </pre>
	 * @param p0 中心点Point
	 * @param p1 p1
	 * @return 1、2、3、4 四象限逆时针
	 */
	public static int quadrant(final PointF p0, final PointF p1) {
        // The result stays -1 when the points share an x or a y value.
        int quadrant = -1;
        
        // p1 left of p0 with smaller y gives 4, left with larger y gives 1, right with smaller y
        // gives 3, and right with larger y gives 2.
        if (p0.x > p1.x) {
            if (p0.y > p1.y) {
                // lower, left
                quadrant = 4;
            } else if (p0.y < p1.y) {
                // upper, left
                quadrant = 1;
            }
        } else if (p0.x < p1.x) {
            if (p0.y > p1.y) {
                // lower, right
                quadrant = 3;
            } else if (p0.y < p1.y) {
                // upper, right
                quadrant = 2;
            }
        }
        
        return quadrant;
    }
	
	/**
	 * Get distance from two points.
	 * 返回两点之间的距离
	 */
	public static float distance(final PointF p0, final PointF p1) {
        return (float) Math.sqrt(Math.pow(p0.x - p1.x, 2) + Math.pow(p0.y - p1.y, 2));
    }
	
	/**
     * The coordinates of the calculation plus the pair to the points list. 
     * @param center 	中心Point
     * @param radius 	半径
     * @param theta 	theta
     * @param points 	存放Point坐标值的容器
     */
    public static void addPointPair(PointF center, float radius, Double theta, List<PointF> points) {
    	float x = 0.f;
    	float y = 0.f;
    	
        if (theta != null) {
        	// theta is treated as a slope. A null theta puts both points at the center. Example:
        	// slope 1 and radius 10 give offsets of about ±(7.07, 7.07).
        	double angle = (float) Math.atan(theta);
        	x = (float) (radius * Math.cos(angle));
        	y = (float) (radius * Math.sin(angle));
        }        
        
        points.add(new PointF(center.x + x, center.y + y));
        points.add(new PointF(center.x - x, center.y - y));
    }
    
    public static final double TWO_PI = Math.PI * 2;
    
    /**
     * radians to degree
     */
    public static double radToDeg(double rad) {
        // Example: π gives 180.
        return (rad / TWO_PI) * 360;
    }
    
    /**
     * Determine the angle of rotation quadrant.
     * <br/>
     * Because of the different direction of rotation from quadrant is not the same.
     * So we had to deal with the quadrant in clockwise.
     */
    public static double quadrantAngle(double theta, int quadrant) {
        // atan yields values in (-π/2, π/2), and a negative angle is moved into [0, π/2). Example:
        // -π/6 in quadrant 3 gives π/3 + π = 4π/3. Quadrant -1 subtracts π.
        if (theta < 0) {
            theta += Math.PI / 2;
        }
        theta += (quadrant - 1) * (Math.PI / 2);
        
        return theta;
    }
}
