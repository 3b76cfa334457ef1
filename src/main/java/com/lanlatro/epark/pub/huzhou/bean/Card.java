/*
 * Card record with a balance, a company name, plate numbers and usable park names. Each getter and
 * setter wraps a public field, so either access path reads or writes the same value.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import java.util.List;

public class Card
{

	/**
	 * Balance is text, so callers must parse it before doing any arithmetic on it.
	 */
	public String Balance;

	public String CompanyName;

	/**
	 * 车牌号
	 */
	public List<String> PlateNumbers; // 车牌号
	/**
	 * 可用停车场
	 */
	public List<String> ParkNames;

	public String getCompanyName()
	{
		return CompanyName;
	}

	public void setCompanyName(String companyName)
	{
		this.CompanyName = companyName;
	}

	public String getBalance()
	{
		return Balance;
	}

	public void setBalance(String Balance)
	{
		this.Balance = Balance;
	}

	public List<String> getPlateNumbers()
	{
		return PlateNumbers;
	}

	public void setPlateNumbers(List<String> plateNumbers)
	{
		PlateNumbers = plateNumbers;
	}

	public List<String> getParkNames()
	{
		return ParkNames;
	}

	public void setParkNames(List<String> parkNames)
	{
		ParkNames = parkNames;
	}
}
